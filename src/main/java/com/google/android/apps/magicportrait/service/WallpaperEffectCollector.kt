package com.google.android.apps.magicportrait.service

import android.util.Size

import com.google.android.apps.magicportrait.service.shape.ShapeEffectState
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/** Applies each wallpaper effect switch to [engine], transitioning away from the current effect. */
internal class WallpaperEffectCollector : FlowCollector<Any> {
  /**
   * Both properties must be set before the first emit, or it throws on access.
   */
  lateinit var engine: MagicPortraitEngine
  lateinit var engineScope: CoroutineScope

  override suspend fun emit(value: Any) {
    // Any other element type throws ClassCastException here.
    val effectSwitch = value as ShapeWeatherEngineInteractor.WallpaperEffectSwitch
    val shapeWeatherAssetsModelSwitch = effectSwitch.shapeWeatherAssetsModelSwitch
    val isCinematicEnabledSwitch = effectSwitch.isCinematicEnabledSwitch
    val surfaceSize = effectSwitch.surfaceSize
    val isRtl = effectSwitch.isRtl
    with(engine) {
      val oldWallpaperEffectType = shapeWeatherAssetsModelSwitch.previousValue?.wallpaperEffectType
      val newParameters = shapeWeatherAssetsModelSwitch.newValue!!
      val newWallpaperEffectType = newParameters.wallpaperEffectType
      val isCinematicEnabled = isCinematicEnabledSwitch.newValue
      // Cancel the previous wallpaper drawing job
      drawWallpaperJob?.cancel()

      // On the first emission reset the shape renderer; an editor engine also moves to the
      // shapeless state unless the new effect is shapes.
      if (oldWallpaperEffectType == null) {
        shapeRenderer.reset()
        if (isEditorEngine && newWallpaperEffectType != WallpaperEffectType.SHAPES) {
          shapeRenderer.goToStateWithoutShape(newParameters, surfaceSize, isRtl, null)
        }
      }
      // Drawing runs in its own coroutine on engineScope, and the renderers below call this back
      // only once their fade-out ends. The new effect type is current before the job starts.
      val update: () -> Unit = {
        currentEffectType = newWallpaperEffectType
        drawWallpaperJob =
          engineScope.launch {
            StartWallpaperCallback(
                engine,
                oldWallpaperEffectType,
                newWallpaperEffectType,
                isCinematicEnabled == true,
                newParameters,
                surfaceSize,
                isRtl,
              )
              .run()
          }
      }
      // No transition on the first emission or when the effect type is unchanged
      if (oldWallpaperEffectType == null || newWallpaperEffectType == currentEffectType) {
        update()
      } else {
        // The branch uses the engine's current type, not the previous switch value.
        when (currentEffectType) {
          WallpaperEffectType.SHAPES -> {
            // Shapes to an enabled cinematic effect skips the shape fade-out.
            if (newWallpaperEffectType == WallpaperEffectType.CINEMATIC && isCinematicEnabled == true) {
              update()
            } else {
              // Move the shape renderer to the shapeless state before rendering
              shapeRenderer.goToStateWithoutShape(newParameters, surfaceSize, isRtl, update)
            }
          }
          // Order: weather fades out first, then shapes, and only then does the new effect draw.
          WallpaperEffectType.WEATHER -> {
            // Fade out both shape renderer and weather
            weatherRenderer.fadeOutWeather {
              shapeRenderer.goToStateWithoutShape(newParameters, surfaceSize, isRtl, update)
            }
          }
          // Do not fade out for any other effect, directly render
          else -> update()
        }
      }
    }
  }
}

/** Hands each shape effect state to the shape renderer, flagging only the first one. */
internal class ShapeEffectStateCollector : FlowCollector<ShapeEffectState> {
  lateinit var engine: MagicPortraitEngine
  lateinit var isFirstState: Ref.BooleanRef

  override suspend fun emit(value: ShapeEffectState) {
    val shapeRenderer = engine.shapeRenderer
    // Clears any callback left from an earlier state before this state is applied.
    shapeRenderer.onAnimationEndCallback = null
    shapeRenderer.handleShapeRenderModelChanged(value, isFirstState.element)
    // The flag is shared by reference, so only the first state ever seen is flagged.
    isFirstState.element = false
  }
}

fun MagicPortraitEngine.drawStaticBitmap(
  assetsModel: ShapeWeatherAssetsModel,
  surfaceSize: Size,
  isRtl: Boolean
) {
  assetsModel.bitmapModel.let {
    val bitmap = it.bitmap
    // Maps the bitmap's own size onto the surface, honoring direction and the interactor's extra
    // scale.
    val cropMatrix = cropHelper.getCropMatrix(
      it.cropModel,
      surfaceSize,
      isRtl,
      Size(bitmap.width, bitmap.height),
      0f,
      engineInteractor.additionalScale
    )
    render { canvas ->
      canvas.drawBitmap(bitmap, cropMatrix, null)
    }
  }
}
