package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.service.shape.ShapePanAndZoomHelper
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.FlowUtils.WithPrev
import com.google.android.apps.magicportrait.utils.FlowUtils.withPrev
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

class ShapeWeatherEngineInteractor {

  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl
  lateinit var repository: ShapeWeatherEngineRepository
  lateinit var editorWallpaperInteractor: EditorWallpaperInteractor
  lateinit var editorCinematicInteractor: EditorCinematicInteractor
  lateinit var magicPortraitInteractor: MagicPortraitInteractor
  lateinit var cropHelper: CropHelper
  internal lateinit var shapePanAndZoomHelper: ShapePanAndZoomHelper
  lateinit var shapePositionHelper: ShapePositionHelper
  lateinit var weatherPanAndZoomHelper: PanAndZoomHelper
  lateinit var noShapePanAndZoomHelper: PanAndZoomHelper
  lateinit var applicationScope: CoroutineScope

  var isPreview = false

  var isEditorEngine = false

  lateinit var wallpaperFlag: Flow<Int>
  lateinit var surfaceSize: StateFlow<Size?>
  lateinit var wallpaperDescription: WallpaperDescription
  lateinit var xOffset: StateFlow<Float>
  lateinit var lockScreenBounds: StateFlow<RectF?>
  lateinit var shapeWeatherAssetsModel: Flow<ShapeWeatherAssetsModel>
  lateinit var wallpaperEffectSwitch: Flow<WallpaperEffectSwitch>
  var additionalScale = 0f

  /**
   * We will set isTemporarilyCropped to true when we use Automatic settings preview for wallpapers
   * that are cropped.
   */
  @Volatile var isTemporarilyCropped = false

  lateinit var loadedAssetsModel: StateFlow<ShapeWeatherAssetsModel?>

  lateinit var panAndZoomShapeTransform: StateFlow<ShapeTransform?>

  /**
   * Takes the engine's state from [repository] and derives the flows the engine renders from. The
   * editor engine shows the editor's model; a wallpaper engine its loaded model, which a preview
   * shows with the custom crop and foreground position.
   */
  fun bindRepository(repository: ShapeWeatherEngineRepository) {
    this.repository = repository
    wallpaperFlag = repository.wallpaperFlag
    surfaceSize = repository.surfaceSize
    xOffset = repository.xOffset
    lockScreenBounds = repository.lockscreenBounds
    loadedAssetsModel = repository.loadedAssetsModel
    panAndZoomShapeTransform = repository.panAndZoomShapeTransform
    shapeWeatherAssetsModel =
      if (isEditorEngine) editorWallpaperInteractor.editorShapeWeatherAssetsModel.filterNotNull()
      else shapeWeatherAssetsModelFor(useLoadedAssetsModel = !isPreview)
    // Emits when the wallpaper effect type changes, or when the cinematic flag changes while a
    // cinematic wallpaper is shown.
    wallpaperEffectSwitch =
      combine(
          magicPortraitInteractor.isRtl,
          surfaceSize.filterNotNull(),
          // Follows the editor's cinematic flag; with no editor the cinematic flag is null.
          (if (isEditorEngine) editorCinematicInteractor.isCinematicEnabled else flowOf(null))
            .withPrev(),
          shapeWeatherAssetsModel.withPrev(),
        ) { isRtl, surfaceSize, isCinematicEnabledSwitch, shapeWeatherAssetsModelSwitch ->
          WallpaperEffectSwitch(isRtl, surfaceSize, isCinematicEnabledSwitch, shapeWeatherAssetsModelSwitch)
        }
        .filter(::filterWallpaperEffectSwitch)
  }

  /** Load the assets model for the current wallpaper description. */
  suspend fun loadAssetsModel() {
    val hasPreviewBeenMade =
      if (isPreview) {
        repository.previewCurrent.filterNotNull().first()
      } else {
        false
      }
    // Outside preview hasPreviewBeenMade is false, so shouldPreview is false there. In preview it
    // suspends until previewCurrent emits a non-null value.
    val shouldPreview = isPreview && (hasPreviewBeenMade != true)

    // The assets manager keeps one model per asset, so the crop flags ask for nothing it tells
    // apart; only a wallpaper engine (not a preview) preserves the old wallpapers' assets.
    var loadedAssetsModel =
      wallpaperAssetsManager.loadAssetsModel(
        wallpaperDescription,
        retainUntilChange = false,
        preserveOldWallpapers = !isPreview,
      ) as ShapeWeatherAssetsModel?
    // A null result from the uncropped preview request is the only trigger for the cropped
    // fallback below.
    val hasEtchedAutomatically = shouldPreview && loadedAssetsModel == null

    if (hasEtchedAutomatically) {
      // Fall back to a cropped model for the preview.
      loadedAssetsModel =
        wallpaperAssetsManager.loadAssetsModel(
          wallpaperDescription,
          retainUntilChange = false,
          preserveOldWallpapers = !isPreview,
        ) as ShapeWeatherAssetsModel?
      if (loadedAssetsModel != null) {
        // Set only when the fallback actually loaded, so a failed fallback leaves the flag
        // unchanged.
        isTemporarilyCropped = true
      }
    }

    // The description's crop and foreground position are applied here only when the first preview
    // load succeeded; the fallback path applies them after its uncropped reload.
    if (shouldPreview && !hasEtchedAutomatically) {
      magicPortraitInteractor.setCustomForegroundPositionModel(
        WallpaperDescriptionUtils.getForegroundPositionModel(wallpaperDescription) ?: ForegroundPositionModel.Undefined
      )
      magicPortraitInteractor.repository.customCropModel.value =
        WallpaperDescriptionUtils.getCropModel(wallpaperDescription)
    }

    // The fallback is published first, so something is shown while the slower uncropped load runs.
    repository.loadedAssetsModel.value = loadedAssetsModel

    if (hasEtchedAutomatically) {
      val autoEtchedAssetsModel =
        wallpaperAssetsManager.loadAssetsModel(
          wallpaperDescription,
          retainUntilChange = false,
          preserveOldWallpapers = !isPreview,
        ) as ShapeWeatherAssetsModel?
      if (autoEtchedAssetsModel != null) {
        if (loadedAssetsModel != null) {
          // The cropped fallback is released before the uncropped model replaces it in the
          // repository.
          wallpaperAssetsManager.unloadAssetsModel(
            wallpaperDescription,
          )
        }
        magicPortraitInteractor.setCustomForegroundPositionModel(
          WallpaperDescriptionUtils.getForegroundPositionModel(wallpaperDescription) ?: ForegroundPositionModel.Undefined
        )
        magicPortraitInteractor.repository.customCropModel.value =
          WallpaperDescriptionUtils.getCropModel(wallpaperDescription)
        loadedAssetsModel = autoEtchedAssetsModel
        // Cleared so shapeWeatherAssetsModelIfNotCropped applies the custom crop and position
        // again.
        isTemporarilyCropped = false
        repository.loadedAssetsModel.value = autoEtchedAssetsModel
      }
    }

    // Calculate the foreground position data for the previewed asset.
    if (shouldPreview) {
      val bitmapModel = loadedAssetsModel?.bitmapModel
      if (bitmapModel != null) {
        val positionRepository = magicPortraitInteractor.repository
        val recomputePositionDataMutex = magicPortraitInteractor.recomputePositionDataMutex
        val assetId = bitmapModel.assetId
        // tryLock never waits: if another recompute holds the mutex, this load skips the position
        // data instead of blocking.
        if (bitmapModel.segmentationModel is SegmentationModel.Loaded &&
          recomputePositionDataMutex.tryLock()
        ) {
          try {
            val current = positionRepository.editedForegroundPositionData.value
            // Only recompute when the data belongs to another asset.
            if (current == null || current.first != assetId) {
              var bitmap: Bitmap = bitmapModel.bitmap
              val config = Bitmap.Config.ARGB_8888
              // ForegroundPositionData is always computed from an ARGB_8888 bitmap; any other
              // config is first converted into an immutable copy.
              if (bitmap.config != config) {
                bitmap = bitmap.copy(config, false)
              }
              val data = ForegroundPositionData.fromBitmap(bitmap)
              positionRepository.editedForegroundPositionData.value = Pair(assetId, data)
            }
          } finally {
            // Runs in finally so the mutex is released even when the bitmap copy or fromBitmap
            // throws.
            recomputePositionDataMutex.unlock()
          }
        }
      }
    }
  }

  suspend fun processMotionEvent(overlap: Float) {
    // The overlap is recorded only after 200 ms; if the coroutine is cancelled during the delay,
    // this value is never written.
    delay(200)

    magicPortraitInteractor.repository.lastPreviewForegroundOverlap.value = overlap
  }

  /** Return a copy of the model with the given crop and foreground position. */
  private fun shapeWeatherAssetsModelWith(
    model: ShapeWeatherAssetsModel,
    cropModel: CropModel,
    foregroundPositionModel: ForegroundPositionModel,
  ) =
    model.copy(
      bitmapModel =
        model.bitmapModel.copy(
          cropModel = cropModel,
          foregroundPositionModel = foregroundPositionModel,
        )
    )

  /** Return the model unchanged while it is temporarily cropped. */
  private fun shapeWeatherAssetsModelIfNotCropped(
    model: ShapeWeatherAssetsModel,
    cropModel: CropModel,
    foregroundPositionModel: ForegroundPositionModel,
  ) =
    if (isTemporarilyCropped) model
    else shapeWeatherAssetsModelWith(model, cropModel, foregroundPositionModel)

  /** Return the loaded model as is, or with the custom crop and foreground position applied. */
  private fun shapeWeatherAssetsModelFor(
    useLoadedAssetsModel: Boolean
  ): Flow<ShapeWeatherAssetsModel> =
    if (useLoadedAssetsModel) {
      // filterNotNull holds back emissions until a model is loaded.
      loadedAssetsModel.filterNotNull()
    } else {
      // combine emits only after all three flows have emitted once, then again on any change.
      combine(
        loadedAssetsModel.filterNotNull(),
        magicPortraitInteractor.customCropModel,
        magicPortraitInteractor.customForegroundPositionModel,
      ) { model, cropModel, foregroundPositionModel ->
        shapeWeatherAssetsModelIfNotCropped(model, cropModel, foregroundPositionModel)
      }
    }

  /**
   * True for the first model, for an effect type change, or for a cinematic toggle while the
   * effect is CINEMATIC. Once previousValue is non-null, newValue must be non-null or the !!
   * throws.
   */
  private fun filterWallpaperEffectSwitch(effectSwitch: WallpaperEffectSwitch): Boolean {
    // Destructuring follows the constructor order of WallpaperEffectSwitch, so reordering its
    // fields changes what lands in these names.
    val (_, _, isCinematicEnabledSwitch, shapeWeatherAssetsModelSwitch) = effectSwitch
    val previousAssetsModel = shapeWeatherAssetsModelSwitch.previousValue
    val newAssetsModel = shapeWeatherAssetsModelSwitch.newValue
    return (previousAssetsModel == null) ||
            // Act based on different effect types.
            (previousAssetsModel.wallpaperEffectType != newAssetsModel!!.wallpaperEffectType) ||
            // Act based on changing cinematic state, as long as the effect is cinematic.
            (newAssetsModel.wallpaperEffectType == WallpaperEffectType.CINEMATIC &&
              isCinematicEnabledSwitch.previousValue != null &&
              isCinematicEnabledSwitch.previousValue != isCinematicEnabledSwitch.newValue)
  }

  data class WallpaperEffectSwitch(
    val isRtl: Boolean,
    val surfaceSize: Size,
    val isCinematicEnabledSwitch: WithPrev<Boolean?>,
    val shapeWeatherAssetsModelSwitch: WithPrev<ShapeWeatherAssetsModel?>,
  )
}
