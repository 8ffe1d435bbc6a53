package com.google.android.apps.magicportrait.assets

import kotlinx.coroutines.sync.withLock

/**
 * Informs the asset registry that loading an asset failed, completing its pending deferred
 * exceptionally.
 *
 * @param assetId The asset's unique identifier.
 * @param exception The load exception.
 * @return The completion result, or null if no asset was pending for [assetId].
 */
suspend fun <K, V> WallpaperAssetsManagerImpl.AssetRegistry<K, V>.loadAssetNewlyLoaded(
  assetId: K,
  exception: Throwable
): Boolean? {
  // Removing under the mutex hands the pending entry to one caller only; a repeat call for that id
  // returns null.
  return mutex.withLock {
    val result = pendingAssets.remove(assetId)
    result?.completeExceptionally(exception)
  }
}
