/*
 * Asks each of the five asset registries held by the manager, in turn, to clean up its unused
 * assets.
 */
package com.google.android.apps.magicportrait.assets

suspend fun WallpaperAssetsManagerImpl.cleanupUnusedRegistryAssets() {
  listOf(
          bitmapRegistry,
          croppedBitmapRegistry,
          segmentationRegistry,
          croppedSegmentationRegistry,
          cinematicAssetRegistry,
        )
        .forEach { it.cleanupUnusedAssets() }
}
