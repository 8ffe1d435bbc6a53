/*
 * Releases one asset's bitmap and segmentation from the manager's registries, using either the
 * plain registries or the cropped ones depending on the model's crop parameters.
 */
package com.google.android.apps.magicportrait.assets

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

internal class AssetsModelUnloader(
  private val assetsModel: ShapeWeatherAssetsModel,
  private val manager: WallpaperAssetsManagerImpl,
  private val assetId: Int,
) {
  suspend fun unload() {
    val cropParameters = assetsModel.bitmapModel.cropParameters

    // Cropped entries are keyed by the asset id paired with its crop parameters, so they must be
    // released through that pair.
    if (cropParameters == null) {
      manager.bitmapRegistry.unloadAsset(assetId)
      manager.segmentationRegistry.unloadAsset(assetId)
    } else {
      manager.croppedBitmapRegistry.unloadAsset(assetId to cropParameters)
      manager.croppedSegmentationRegistry.unloadAsset(assetId to cropParameters)
    }
  }
}
