/*
 * Prepares the current shape-and-weather assets model for use as wallpaper and returns the
 * description produced by storing it. It reads the latest model once, writes the clock size
 * setting for lock-screen targets, and may clear the foreground cut line. It then halts the
 * weather renderer on the main dispatcher before storing.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.graphics.Matrix
import android.graphics.Path
import android.provider.Settings

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun MagicPortraitEngine.applyWallpaperAssets(which: Int): WallpaperDescription? {
  var model = engineInteractor.shapeWeatherAssetsModel.first()
  val clockSizeSetting = model.clockSizePreference()
  // which is a WallpaperManager flag bitmask; the setting is written only when it includes the
  // lock screen and the model has a clock size preference.
  if (clockSizeSetting != null && (which and WallpaperManager.FLAG_LOCK) != 0) {
    Settings.Secure.putInt(
      magicPortraitSettings.context.contentResolver,
      "lockscreen_use_double_line_clock",
      clockSizeSetting.settingValue,
    )
  }

  magicPortraitInteractor.editedForegroundPositionData.value?.second?.let { notches ->
    val bitmapModel = model.bitmapModel
    val foregroundPositionModel = bitmapModel.foregroundPositionModel
    if (model.wallpaperEffectType == WallpaperEffectType.SHAPES &&
      foregroundPositionModel is ForegroundPositionModel.Defined &&
      foregroundPositionModel.shouldDrawForeground) {
      val shapeModel = model.shape
      val normalizedCutLine = foregroundPositionModel.normalizedCutLine
      if (normalizedCutLine == null || !foregroundPositionModel.shouldDrawForeground) {
        model = model.copy(bitmapModel = bitmapModel.copy(foregroundPositionModel = foregroundPositionModel.copy(normalizedCutLine = null)))
      } else {
        // Only when the foreground doesn't overlap the shape can the cut line be dropped
        if (!(foregroundPositionModel.foregroundOverlap > 0f)) {
          // The cut line is stored relative to the shape's height and centre: with height 200,
          // centre Y 500 and value 0.25, it sits at 50 + 500 = 550 px.
          val cutLineHeightPx = normalizedCutLine * foregroundPositionModel.shapeBoundsWithinBitmap.height()
          val cutLineAbsolutePx = cutLineHeightPx + foregroundPositionModel.shapeBoundsWithinBitmap.exactCenterY()
          val shape = shapeModel.path
          val imageCutout = Path()
          val matrix = Matrix()
          // Scales the shape path by the bounds size and moves its origin to the bounds centre,
          // giving the shape in bitmap pixels.
          matrix.postScale(foregroundPositionModel.shapeBoundsWithinBitmap.width().toFloat(), foregroundPositionModel.shapeBoundsWithinBitmap.height().toFloat())
          matrix.postTranslate(foregroundPositionModel.shapeBoundsWithinBitmap.exactCenterX(), foregroundPositionModel.shapeBoundsWithinBitmap.exactCenterY())
          shape.transform(matrix, imageCutout)

          // Keep the cut line if any foreground strip above it reaches outside the shape
          val notchesForShape = Path()
          val notchPath = Path()
          for (i in 0 until notches.strips.size) {
            // Strip i starts i strip heights below the foreground top, e.g. top 100, height 10, i
            // 3 gives 130; a strip starting below the cut line ends the scan.
            val top = notches.foregroundBounds.top + i * notches.stripHeight
            val top2 = top.toFloat()
            if (top2 > cutLineAbsolutePx) {
              break
            }
            val bottom = top + notches.stripHeight
            val bottom2 = bottom.toFloat()
            val notch = notches.strips[i]
            // A null strip has no foreground span, so it cannot reach outside the shape.
            if (notch == null) {
              continue
            }
            val lower = notch.first.toFloat()
            val upper = notch.second.toFloat()
            notchPath.rewind()
            notchPath.addRect(lower, top2, upper, bottom2, Path.Direction.CW)
            // op overwrites notchesForShape with the strip minus the shape; a failed op or any
            // leftover area exits the let and leaves the model unchanged.
            if (!notchesForShape.op(notchPath, imageCutout, Path.Op.DIFFERENCE) ||
              !notchesForShape.isEmpty) {
              return@let
            }
          }
          model = model.copy(bitmapModel = bitmapModel.copy(foregroundPositionModel = foregroundPositionModel.copy(normalizedCutLine = null)))
        }
      }
    }
  }
  // The renderer is touched only on the main dispatcher; its animator is cancelled and, if a
  // render model exists, updates stop and the bitmap is drawn.
  withContext(mainDispatcher) {
    val renderer = weatherRenderer
    val isWeatherEffectPlaying = renderer.isWeatherEffectPlaying()
    if (isWeatherEffectPlaying) {
      renderer.updateLastTimeWeatherShown.invoke()
    }
    val animator = renderer.weatherAnimationController.animator
    animator.cancel()
    renderer.currentRenderModel?.let { renderModel ->
      renderer.stopUpdateAndDrawBitmap(renderModel)
    }
  }
  return wallpaperAssetsManager.storeAssetsModel(model)
}
