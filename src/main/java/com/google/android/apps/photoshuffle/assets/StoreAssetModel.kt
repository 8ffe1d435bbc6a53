/*
 * Suspend wrapper that hands a shuffle's wallpaper asset model and preview flag to the cache's
 * assets manager.
 */
package com.google.android.apps.photoshuffle.assets

import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel

internal suspend fun storeAssetModel(
  cache: PhotoShuffleCache,
  shuffleId: String,
  assetModel: WallpaperAssetsModel,
  isPreview: Boolean,
) {
  cache.assetsManager.storeAssets(shuffleId, assetModel, isPreview)
}
