/*
 * Builds a suspend block for the caller to run instead of running it here. It holds the registry
 * mutex so the count update and the completion happen together.
 */
package com.google.android.apps.magicportrait.assets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Block run once an asset finished loading. Under the registry's lock it counts the newly loaded
 * assets for [assetId] (unless loaded for the editor) and completes the pending load with them.
 *
 * Yields whether the pending load was completed, or null if none was pending.
 */
internal fun <K, V> finishLoadAsset(
  registry: WallpaperAssetsManagerImpl.AssetRegistry<K, V>,
  newlyLoadedAssets: V?,
  isEditor: Boolean,
  assetId: K,
): suspend CoroutineScope.() -> Boolean? = {
  registry.mutex.withLock {
    // Null results and editor loads are not counted, but the pending load below is still
    // completed.
    if (newlyLoadedAssets != null && !isEditor) {
      registry.incrementAssetCountLocked(newlyLoadedAssets, assetId)
    }
    // A second call for the same id finds no entry and yields null.
    registry.pendingAssets.remove(assetId)?.complete(newlyLoadedAssets)
  }
}
