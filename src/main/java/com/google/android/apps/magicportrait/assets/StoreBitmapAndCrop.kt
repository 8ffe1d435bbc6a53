/*
 * Writes a bitmap and a cropped copy of it to disk at the same time, and returns true only when
 * both writes succeed. The original is moved from its temporary file when possible and exported
 * otherwise. Cropping runs on the background dispatcher and feeds the export of the cropped copy.
 */
package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Stores the original and cropped bitmaps. */
suspend fun CoroutineScope.storeBitmapAndCrop(
  impl: WallpaperAssetsManagerImpl,
  fileName: String,
  cropParameters: CropParameters,
  temporaryFileName: String,
  bitmap: Bitmap,
  compressFormat: Bitmap.CompressFormat,
): Boolean {
  val storedOriginalDeferred = async {
    // Try to move an already stored temporary file.
    // If we fail, then we store the bitmap on disk.
    val moved = impl.wallpaperFileUtils.moveFile(fileName, temporaryFileName)
    if (moved) return@async true
    return@async impl.wallpaperFileUtils.exportBitmap(bitmap, compressFormat, fileName)
  }

  val croppedFileName = WallpaperAssetsManagerImpl.getCroppedBitmapFileName(fileName, cropParameters)

  val croppedBitmapDeferred =
    async(impl.backgroundDefaultDispatcher) { cropParameters.cropBitmap(bitmap) }

  // This export waits for the crop to finish, so cropping overlaps with storing the original.
  val storedCroppedBitmapDeferred = async {
    impl.wallpaperFileUtils.exportBitmap(croppedBitmapDeferred.await(), compressFormat, croppedFileName)
  }
  // If the original fails, the result is false whatever the cropped export returns.
  if (!storedOriginalDeferred.await()) return false
  return storedCroppedBitmapDeferred.await()
}
