/*
 * Shrinks an image by the smallest factor that still covers its crop on the chosen display sizes.
 * It then returns, as BitmapData, a hardware-config copy and an ARGB_8888 copy of the result, an
 * id and the colors extracted from it. The ARGB copy feeds both the pixel hash and the color
 * extraction.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import kotlin.math.max
import kotlin.math.roundToInt

fun EditorWallpaperInteractor.getBitmapData(
  image: Bitmap,
  assetId: Int?
): EditorWallpaperInteractor.BitmapData {
  val original = Size(image.width, image.height)
  val isRtl = bitmapOptimizer.magicPortraitInteractor.isRtl.value
  // Smallest downscale factor (never below 1) over the relevant display sizes
  val divisor =
    with(bitmapOptimizer.displayHelper) {
      defaultDisplaySizes
        .filter {
          // Large non-foldable screens keep every display size; on other devices, sizes for which
          // WallpaperManager.getOrientation returns 1 are dropped.
          if (!isFoldable && isLargeScreen) {
            true
          } else {
            WallpaperManager.getOrientation(Point(it.width, it.height)) != 1
          }
        }
        .minOfOrNull { displaySize ->
          val crop = bitmapOptimizer.cropHelper.getCrop(CropModel.DEFAULT, displaySize, original, isRtl)
          // A 4000-pixel crop height on a 2000-pixel display gives 2, while a 1500-pixel crop
          // gives 1, so the image is never enlarged; when no size is left the divisor falls back
          // to 1.
          max(1f, crop.height() / displaySize.height.toFloat())
        } ?: 1f
    }
  // With divisor 2, a 3000x4000 image becomes 1500x2000 after rounding each side.
  val bitmapWidth = (image.width / divisor).roundToInt()
  val bitmapHeight = (image.height / divisor).roundToInt()
  val size = Size(bitmapWidth, bitmapHeight)
  Log.d("BitmapOptimizer", "Rescaling bitmap to $size (original was $original)")
  val imageHq: Bitmap = Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true)
  val argb =
    if (imageHq.config == Bitmap.Config.ARGB_8888) imageHq else imageHq.copy(Bitmap.Config.ARGB_8888, false)
  val hardwareBitmap =
    if (imageHq.config == Bitmap.Config.HARDWARE) imageHq else imageHq.copy(Bitmap.Config.HARDWARE, false)
  // Without an asset id, the pixel content identifies the image
  val imagePortraitId =
    assetId
      ?: IntArray(argb.width * argb.height)
        .also { argb.getPixels(it, 0, argb.width, 0, 0, argb.width, argb.height) }
        .contentHashCode()
  val colors: WallpaperColors = WallpaperColors.fromBitmap(argb)
  return EditorWallpaperInteractor.BitmapData(
    hardwareBitmap,
    argb,
    imagePortraitId,
    colors,
  )
}
