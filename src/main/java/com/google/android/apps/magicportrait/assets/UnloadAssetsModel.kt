/*
 * Unloads one asset's model by running the manager's locked unload routine under the manager's
 * mutex, so it runs serially with other code holding that lock.
 */
package com.google.android.apps.magicportrait.assets

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

class UnloadAssetsModel(
  private val manager: WallpaperAssetsManagerImpl,
  private val assetId: Int,
  private val activeAssetsMap: MutableMap<*, *>,
) {

  suspend operator fun invoke() {
    coroutineScope {
      manager.mutex.withLock {
        manager.unloadAssetsModelLocked(assetId, activeAssetsMap)
      }
    }
  }
}
