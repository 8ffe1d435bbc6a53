/*
 * Runs as a coroutine block that stores one asset for a shuffle through the assets manager, then
 * passes it to the cache's bitmap recycling.
 */
package com.google.android.apps.photoshuffle.assets

import com.google.android.apps.photoshuffle.shared.model.CacheableAsset
import kotlinx.coroutines.CoroutineScope

internal class StoreCacheableAssetBlock(
   private val cache: PhotoShuffleCache,
   private val shuffleId: String,
   private val cacheableAsset: CacheableAsset,
   private val isPreview: Boolean,
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(param1: CoroutineScope) {
      try {
         cache.assetsManager.storeAssets(shuffleId, cacheableAsset, isPreview)
      } finally {
         // Being in finally, this runs even when storing throws or is cancelled.
         cache.recycleCacheableAssetBitmaps(cacheableAsset)
      }
   }
}
