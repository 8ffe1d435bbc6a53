package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap

/**
 * Uses the stored segmentation for assetId when there is one; otherwise it segments the image and
 * sets isStored to false.
 */
suspend fun EditorWallpaperInteractor.getForegroundAndPosition(
  assetId: Int,
  image: Bitmap
): EditorWallpaperInteractor.ForegroundAndPosition {
  val storedBitmap = wallpaperAssetsManager.loadSegmentationBitmap(assetId)
  val (foregroundBitmap, isStored) = storedBitmap.let { bitmap ->
    if (bitmap != null) {
      // load the foreground from the wallpaper assets
      val result =
        if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)
      result to true
    } else {
      // calculate the foreground
      val result = imageSegmenter.getForegroundImage(image)
      result to false
    }
  }
  // a stored bitmap is kept as loaded; a computed one is converted to a hardware bitmap
  val postScaleBitmap =
    storedBitmap
      ?: (if (foregroundBitmap.config == Bitmap.Config.HARDWARE) foregroundBitmap
      else foregroundBitmap.copy(Bitmap.Config.HARDWARE, false))

  // Positioning uses the software or computed foreground, not the hardware copy that is returned.
  val model = foregroundPositioner.positionImage(foregroundBitmap)
  return EditorWallpaperInteractor.ForegroundAndPosition(postScaleBitmap, model, isStored)
}
