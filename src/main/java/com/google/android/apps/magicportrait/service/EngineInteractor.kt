package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.graphics.Rect
import android.util.Size
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.utils.FlowUtils
import com.google.android.apps.magicportrait.utils.FlowUtils.withPrev
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Holds the flows and settings that a wallpaper engine renders from. */
class EngineInteractor(
  val repository: EngineRepository,
  val magicPortraitInteractor: MagicPortraitInteractor?,
  val xOffset: StateFlow<Float>,
  val additionalScale: Float,
  val isEditorEngine: Boolean,
  val isPreview: Boolean,
  val surfaceSize: StateFlow<Size>,
  val loadedAssetsModel: StateFlow<ShapeWeatherAssetsModel?>,
  val shapeWeatherAssetsModel: Flow<ShapeWeatherAssetsModel>,
  val wallpaperAssetsManager: WallpaperAssetsManagerImpl,
  val wallpaperDescription: WallpaperDescription,
  val wallpaperFlag: Flow<Int>,
  val editorWallpaperInteractor: EditorWallpaperInteractor?,
  val lockScreenBounds: StateFlow<Rect>,
  isRtl: Flow<Boolean>,
) {

  /**
   * Emits when the wallpaper effect type changes, or when the cinematic flag changes while a
   * cinematic wallpaper is shown.
   */
  val wallpaperEffectSwitch: Flow<WallpaperEffectSwitch> =
    combine(
        isRtl,
        surfaceSize,
        (if (editorWallpaperInteractor != null) {
            // Reads isCinematicEnabled once when the flow is collected, so later changes to that
            // state do not trigger a new emission here.
            flow<Boolean?> { emit(editorWallpaperInteractor.isCinematicEnabled.value) }
          } else {
            // With no editor interactor the cinematic flag is always null.
            flow<Boolean?> { emit(null) }
          })
          .withPrev(),
        shapeWeatherAssetsModel.map<ShapeWeatherAssetsModel, ShapeWeatherAssetsModel?> { it }.withPrev(),
      ) { isRtl, surfaceSize, isCinematicEnabledSwitch, shapeWeatherAssetsModelSwitch ->
        WallpaperEffectSwitch(isRtl, surfaceSize, isCinematicEnabledSwitch, shapeWeatherAssetsModelSwitch)
      }
      .filter { switch ->
        // The first model always passes.
        val previousModel =
          switch.shapeWeatherAssetsModelSwitch.previousValue ?: return@filter true
        // The model flow carries no nulls; it is widened to nullable only to fit the WithPrev
        // type, so newValue is set whenever a model arrived.
        val newModel = switch.shapeWeatherAssetsModelSwitch.newValue!!
        // combine also re-emits on RTL or surface-size changes; those pass only if the effect type
        // changed as well.
        previousModel.wallpaperEffectType != newModel.wallpaperEffectType ||
          (newModel.wallpaperEffectType == WallpaperEffectType.CINEMATIC &&
            switch.isCinematicEnabledSwitch.previousValue!! !=
              switch.isCinematicEnabledSwitch.newValue!!)
      }

  /** Loads the assets model of the wallpaper and stores it in the repository. */
  suspend fun loadAssetsModel() = coroutineScope {
    // The last argument is true only for engines that are not previews.
    repository.loadedAssetsModel.value =
      wallpaperAssetsManager.loadAssetsModel(wallpaperDescription, false, !isPreview)
  }

  /**
   * Carries the latest RTL direction and surface size along with the previous and new cinematic
   * flag and model.
   */
  data class WallpaperEffectSwitch(
    val isRtl: Boolean,
    val surfaceSize: Size,
    val isCinematicEnabledSwitch: FlowUtils.WithPrev<Boolean?>,
    val shapeWeatherAssetsModelSwitch: FlowUtils.WithPrev<ShapeWeatherAssetsModel?>,
  )
}
