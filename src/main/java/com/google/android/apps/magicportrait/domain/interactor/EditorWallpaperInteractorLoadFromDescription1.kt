/*
 * Restores the editor from a WallpaperDescription as a suspend lambda. An assets model is built
 * directly for cinematic descriptions or loaded through wallpaperAssetsManager; afterModel then
 * branches on its type, loading the asset bitmap for cinematic and video models before afterBitmap
 * or afterVideoBitmap writes the bitmap and effect state into the interactor and its repositories.
 * label marks the resume point: 1 after the model load, 2 after the cinematic bitmap, 3 after the
 * video bitmap. The two lazies are only read to build the messages of the not-found exceptions.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import android.graphics.Bitmap
import android.os.Trace
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EditorWallpaperInteractorLoadFromDescription1(
  private val wallpaperDescription: WallpaperDescription,
  private val interactor: EditorWallpaperInteractor,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0

  /**
   * Kept across suspensions so later steps can still build error text; they are evaluated only
   * when an exception is thrown.
   */
  private var savedTitleLazy: Lazy<*>? = null
  private var savedDescriptionLazy: Lazy<*>? = null
  /**
   * Set on the cinematic path and read back in afterBitmap with a cast to CinematicAssetsModel;
   * the video path clears it.
   */
  private var savedModel: WallpaperAssetsModel? = null
  
  /**
   * Asset id taken from the description, handed to setBitmap once the bitmap has loaded.
   */
  private var savedAssetId: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return EditorWallpaperInteractorLoadFromDescription1(
      wallpaperDescription,
      interactor,
      completion as Continuation<Any?>?,
    ) as Continuation<Unit>
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    return (create(value as CoroutineScope, completion as Continuation<*>) as EditorWallpaperInteractorLoadFromDescription1).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val singletons = COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        // Closed by Trace.endSection on each normal return of afterModel, afterBitmap or
        // afterVideoBitmap.
        Trace.beginSection("MagicPortrait#loadFromDescription")
        val wallpaperDescription = wallpaperDescription
        // Yields WallpaperDescriptionUtils.toDetailedString of the description through
        // EditorWallpaperInteractorLoadFromDescriptionLambda0, whose description is set here
        // before any read.
        val titleLazy =
          lazy(
            EditorWallpaperInteractorLoadFromDescriptionLambda0().apply {
              description = wallpaperDescription
            }
          )
        val descriptionLazy =
          lazy(
            EditorWallpaperInteractorLambda1(1).apply { this.interactor = this@EditorWallpaperInteractorLoadFromDescription1.interactor }
          )
        savedTitleLazy = titleLazy
        savedDescriptionLazy = descriptionLazy

        // Cinematic descriptions skip loadAssetsModel: a model is built from the description's
        // bitmap colors and asset id, and afterModel runs on this same call.
        if (
          WallpaperDescriptionUtils.getEffectType(wallpaperDescription) ==
            WallpaperEffectType.CINEMATIC
        ) {
          val model =
            CinematicAssetsModel(
              null,
              WallpaperDescriptionUtils.getBitmapColorsOrNull(wallpaperDescription),
              WallpaperDescriptionUtils.getAssetId(wallpaperDescription),
            )
          return afterModel(model, singletons)
        }

        // Set before the load so a suspended load resumes in branch 1.
        label = 1
        val loadedModel =
          interactor.wallpaperAssetsManager.loadAssetsModel(
            wallpaperDescription, true, false, false, this,
          )
        val modelSingleton = singletons
        if (loadedModel !== modelSingleton) {
          return afterModel(loadedModel as WallpaperAssetsModel?, modelSingleton)
        }
        return modelSingleton
      }
      1 -> return afterModel(result.getOrThrow() as WallpaperAssetsModel?, singletons)
      2 -> return afterBitmap(result.getOrThrow() as Bitmap?)
      3 -> return afterVideoBitmap(result.getOrThrow() as Bitmap?)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }

  /**
   * A null model throws with both lazy texts. A ShapeWeatherAssetsModel is applied and finishes
   * without a bitmap load; any model type not tested here also finishes with nothing further done.
   */
  private fun afterModel(model: WallpaperAssetsModel?, coroutineSuspended: Any): Any? {
    val titleLazy = savedTitleLazy!!
    val lazy2 = savedDescriptionLazy!!
    if (model == null) {
      throw IllegalStateException(
        "Assets not found for " +
          titleLazy.value as String? +
          "\n" +
          lazy2.value as String?
      )
    }
    if (model is CinematicAssetsModel) {
      val magicPortraitServiceComponent =
        WallpaperDescriptionUtils.MAGIC_PORTRAIT_SERVICE_COMPONENT
      val editedAssetId = WallpaperDescriptionUtils.getAssetId(wallpaperDescription)
      savedAssetId = editedAssetId
      savedModel = model
      // label 2 routes a suspended loadBitmap result to afterBitmap.
      label = 2
      val bitmap = interactor.wallpaperAssetsManager.loadBitmap(editedAssetId, this)
      if (bitmap !== coroutineSuspended) {
        return afterBitmap(bitmap as Bitmap?)
      }
      return coroutineSuspended
    } else if (model is ShapeWeatherAssetsModel) {
      interactor.setShapeWeatherAssetsModel(model)
      Trace.endSection()
      return Unit
    } else if (model is VideoAssetsModel) {
      val magicPortraitServiceComponent =
        WallpaperDescriptionUtils.MAGIC_PORTRAIT_SERVICE_COMPONENT
      val editedAssetId = WallpaperDescriptionUtils.getAssetId(wallpaperDescription)
      savedAssetId = editedAssetId
      savedModel = null
      // label 3 routes a suspended loadBitmap result to afterVideoBitmap; no model is needed
      // afterwards.
      label = 3
      val bitmap = interactor.wallpaperAssetsManager.loadBitmap(editedAssetId, this)
      if (bitmap !== coroutineSuspended) {
        return afterVideoBitmap(bitmap as Bitmap?)
      }
      return coroutineSuspended
    }
    Trace.endSection()
    return Unit
  }

  /**
   * Applies a loaded cinematic bitmap: null throws; otherwise the bitmap and asset id go to the
   * interactor, the effect type becomes CINEMATIC and the cinematic repository is marked
   * available, enabled, error-free and stored.
   */
  private fun afterBitmap(bitmap: Bitmap?): Any? {
    val lazy = savedTitleLazy!!
    val lazy2 = savedDescriptionLazy!!
    if (bitmap == null) {
      throw IllegalStateException(
        "Bitmap not found for " +
          lazy.value as String? +
          "\n" +
          lazy2.value as String?
      )
    }
    val savedModel = savedModel as CinematicAssetsModel
    interactor.apply {
      setBitmap(bitmap, savedAssetId)
      repository.wallpaperEffectType.value = WallpaperEffectType.CINEMATIC
      // launch returns without waiting, so the repository writes below do not wait for
      // EditorCinematicInteractorSetCinematicAssetsModel1 to run.
      editorCinematicInteractor.scope.launch(
        block =
          EditorCinematicInteractorSetCinematicAssetsModel1(editorCinematicInteractor, savedModel, null)
            as suspend CoroutineScope.() -> Unit
      )
      val cinematicRepository = editorCinematicInteractor.repository
      // A new model with the same colors and asset id, and null as its first argument.
      cinematicRepository.loadedLightCinematicAssets =
        CinematicAssetsModel(null, savedModel.bitmapColors, savedModel.assetId)
      cinematicRepository.cinematicAssetsStatus.value = EffectAssetsStatus.AVAILABLE
      cinematicRepository.isCinematicEnabled.value = true
      cinematicRepository.cinematicGenerationError.value = CinematicAssetsGenerationError.NONE
      cinematicRepository.cinematicAssetsStored.value = true
      repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }
    Trace.endSection()
    return Unit
  }

  /**
   * Applies a loaded video bitmap; null throws. When no cinemagraph prefabs are loaded yet,
   * waitingForPrefabList is set to true before VIDEO is selected.
   */
  private fun afterVideoBitmap(bitmap: Bitmap?): Any {
    val lazy = savedTitleLazy!!
    val lazy2 = savedDescriptionLazy!!
    if (bitmap == null) {
      throw IllegalStateException(
        "Bitmap not found for " +
          lazy.value as String? +
          "\n" +
          lazy2.value as String?
      )
    }
    interactor.setBitmap(bitmap, savedAssetId)
    val prefabs = interactor.editorVideoInteractor.cinemagraphPrefabs.value
    if (prefabs.isEmpty()) {
      interactor.editorVideoInteractor.editorVideoRepository.waitingForPrefabList.update { true }
    }
    interactor.selectWallpaperEffectType(WallpaperEffectType.VIDEO)
    Trace.endSection()
    return Unit
  }
}
