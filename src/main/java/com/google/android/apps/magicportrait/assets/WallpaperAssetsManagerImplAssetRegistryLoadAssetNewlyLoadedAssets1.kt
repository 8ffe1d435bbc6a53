/*
 * Builds a suspend block that runs under the registry mutex and counts nothing, unlike
 * finishLoadAsset.
 */
package com.google.android.apps.magicportrait.assets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Block run when loading an asset failed. Under the registry's lock it fails the pending load of
 * [assetId] with [e].
 *
 * Yields whether the pending load was completed, or null if none was pending.
 */
internal fun <K, V> failLoadAsset(
  registry: WallpaperAssetsManagerImpl.AssetRegistry<K, V>,
  assetId: K,
  e: Throwable,
): suspend CoroutineScope.() -> Boolean? = {
  registry.mutex.withLock {
    // Waiters on this id receive e, and a repeated call yields null.
    registry.pendingAssets.remove(assetId)?.completeExceptionally(e)
  }
}
