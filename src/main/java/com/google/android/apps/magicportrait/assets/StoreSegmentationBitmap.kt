/*
 * Stores a segmentation bitmap by passing it to storeBitmap with the manager's format, the
 * temporary flag and the crop parameters, and returns storeBitmap's success result.
 */
package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.position.CropParameters

suspend fun WallpaperAssetsManagerImpl.storeSegmentationBitmap(
  segmentation: Bitmap,
  segmentationFileName: String,
  temporary: Boolean,
  cropParameters: CropParameters,
): Boolean {
  return storeBitmap(
    segmentation,
    segmentationFileName,
    format,
    temporary,
    cropParameters,
  )
}
