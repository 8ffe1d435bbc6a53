/*
 * Produces an asset's foreground cut-out with its position data, using a stored segmentation
 * bitmap when one exists and otherwise running the image segmenter on the given image. Both paths
 * yield a bitmap and a ForegroundPositionData. The foreground positioner then turns that data into
 * a position model. Positioning suspends until the positioner's cache-bounds job has finished.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor.ForegroundAndPosition
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData

internal suspend fun EditorWallpaperInteractor.getForegroundAndPosition(
  assetId: Int,
  image: Bitmap,
): ForegroundAndPosition {
  val cachedForeground: Bitmap? =
    wallpaperAssetsManager.segmentationRegistry.loadAsset(
      assetId,
      true,
      WallpaperAssetsManagerImpl.getSegmentationBitmapFileName(assetId),
      false,
      wallpaperAssetsManager.wallpaperFileUtils::loadBitmapFromFile,
    )
  // Records which path was taken, so the caller can tell a stored result from a fresh
  // segmentation.
  val isAssetCached = cachedForeground != null
  val foreground: Bitmap
  val position: ForegroundPositionData
  if (cachedForeground != null) {
    foreground =
      if (cachedForeground.config != Bitmap.Config.ARGB_8888)
        // The copy gives ForegroundPositionData.fromBitmap an ARGB_8888 bitmap whatever format was
        // stored.
        cachedForeground.copy(Bitmap.Config.ARGB_8888, false)
      else cachedForeground
    position = ForegroundPositionData.fromBitmap(foreground)
  } else {
    val result = imageSegmenter.getForegroundImageAndPositionData(image)
    foreground = result.image
    position = result.positionData
  }

  // A cached segmentation bitmap is handed out as loaded; a freshly segmented one is copied to
  // hardware memory.
  val hardwareForeground =
    cachedForeground
      ?: if (foreground.config != Bitmap.Config.HARDWARE) {
        foreground.copy(Bitmap.Config.HARDWARE, false)
      } else {
        foreground
      }

  // Suspends until generateCacheBoundsJob completes, so positionImage only runs after it.
  foregroundPositioner.generateCacheBoundsJob.join()
  // Only the position data is passed; the three remaining arguments are left null.
  val positionData = foregroundPositioner.positionImage(position, null, null, null)
  return ForegroundAndPosition(
    hardwareForeground = hardwareForeground,
    fgPositionData = position,
    fgPositionModel = positionData,
    isAssetCached = isAssetCached,
  )
}
