/*
 * Saves the current shape-and-weather assets model as the applied wallpaper. run reads the model
 * once and writes the clock size setting for lock screen targets. For shapes wallpapers it may
 * drop the foreground cut line when the edited foreground lies inside the shape. It then stops
 * weather animation on the main dispatcher and stores the possibly changed model.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Matrix
import android.graphics.Path
import android.provider.Settings

import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

internal class WallpaperApplier
internal constructor(
  private val engine: MagicPortraitEngine,
  private val which: Int,
) {

  public suspend fun run() {
    val engineInteractor: ShapeWeatherEngineInteractor = engine.engineInteractor
    // first() takes only the current value, so later model changes are not applied.
    var model: ShapeWeatherAssetsModel = engineInteractor.shapeWeatherAssetsModel.first()
    val magicPortraitSettings = engine.magicPortraitSettings
    model.clockSizePreference()?.let { clockSize ->
      // Only when the wallpaper is applied to the lock screen.
      if ((which and 2) != 0) {
        Settings.Secure.putInt(
          magicPortraitSettings.context.contentResolver,
          "lockscreen_use_double_line_clock",
          clockSize.settingValue,
        )
      }
    }
    (engine.magicPortraitInteractor.editedForegroundPositionData.value as
        Pair<*, ForegroundPositionData>?)
      ?.let { (_, stripData) ->
        val positionModel: ForegroundPositionModel? =
          model.bitmapModel.foregroundPositionModel
        val effectType: WallpaperEffectType? = model.wallpaperEffectType
        if (
          effectType == WallpaperEffectType.SHAPES &&
            positionModel is ForegroundPositionModel.Defined
        ) {
          // With no foreground drawn, the model is stored unchanged.
          if (!positionModel.shouldDrawForeground) {
            return@let
          }
          val shape = model.shape
          val normalizedCutLine: Float? = positionModel.normalizedCutLine
          // Without a cut line the strip check is skipped and the cut line fields are still
          // cleared.
          if (normalizedCutLine != null && positionModel.shouldDrawForeground) {
            // Any foreground overlap keeps the cut line.
            if (positionModel.foregroundOverlap > 0.0f) {
              return@let
            }
            // clipY is a bitmap y coordinate: a cut line of 0.25 with a shape 400 tall centred at
            // y 600 gives 0.25 × 400 + 600 = 700.
            val clipY: Float =
              normalizedCutLine *
                positionModel.shapeBoundsWithinBitmap.height() +
                positionModel.shapeBoundsWithinBitmap.exactCenterY()
            val internalPath = Path()
            val androidPath: Path = shape.path
            val matrix = Matrix()
            // Scaling by the bounds size and moving to the bounds centre maps the shape path into
            // bitmap coordinates.
            matrix.postScale(
              positionModel.shapeBoundsWithinBitmap.width().toFloat(),
              positionModel.shapeBoundsWithinBitmap.height().toFloat(),
            )
            matrix.postTranslate(
              /* dx= */ positionModel.shapeBoundsWithinBitmap.exactCenterX(),
              /* dy= */ positionModel.shapeBoundsWithinBitmap.exactCenterY(),
            )
            androidPath.transform(matrix, internalPath)
            // The cut line is dropped only when every foreground strip above it lies inside the shape.
            val differencePath = Path()
            val stripPath = Path()
            val stripCount = stripData.strips.size
            // Strips run downward from foregroundBounds.top, stripHeight apart, and the loop stops
            // at the first strip starting below clipY.
            for (i in 0..stripCount - 1) {
              val stripTop: Int =
                i * stripData.stripHeight + stripData.foregroundBounds.top
              val stripY: Float = stripTop.toFloat()
              if (stripY > clipY) {
                break
              }
              val stripBottom: Int = stripTop + stripData.stripHeight
              val bounds: Pair<Int, Int>? = stripData.strips[i]
              // Null entries add nothing to the check.
              if (bounds != null) {
                stripPath.rewind()
                stripPath.addRect(
                  /* left= */ bounds.first.toFloat(),
                  /* top= */ stripY,
                  /* right= */ bounds.second.toFloat(),
                  /* bottom= */ stripBottom.toFloat(),
                  Path.Direction.CW,
                )
                // If the difference op fails or leaves any part of the strip outside the shape,
                // the cut line is kept.
                if (
                  !differencePath.op(stripPath, internalPath, Path.Op.DIFFERENCE) ||
                    !differencePath.isEmpty
                ) {
                  return@let
                }
              }
            }
          }
          // Reached when every checked strip fits inside the shape or there is no cut line.
          model =
            model.copy(
              bitmapModel =
                model.bitmapModel.copy(
                  foregroundPositionModel =
                    positionModel.copy(normalizedCutLine = null, cutLinePath = null)
                )
            )
        }
      }
    val dispatcher: CoroutineDispatcher = engine.mainDispatcher
    // The weather renderer is touched only on the main dispatcher, where its animator is cancelled
    // and stopUpdateAndDrawBitmap runs for the current model, if any.
    withContext(dispatcher) {
      val weatherRenderer = engine.weatherRenderer
      if (weatherRenderer.isWeatherEffectPlaying()) {
        weatherRenderer.updateLastTimeWeatherShown()
      }
      weatherRenderer.weatherAnimationController.animator.cancel()
      weatherRenderer.currentRenderModel?.let { renderModel ->
        weatherRenderer.stopUpdateAndDrawBitmap(renderModel)
      }
    }
    // Runs only after the main-thread work finishes, since withContext suspends until then.
    engine.wallpaperAssetsManager.storeAssetsModel(model)
  }
}
