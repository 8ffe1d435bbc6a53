package com.google.android.apps.magicportrait.assets

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

  /**
   * Maps each key to its asset and use count; pendingAssets holds in-flight loads so concurrent
   * callers share one load.
   */
  class AssetRegistry {
    val mutex = Mutex()
    val activeAssets = mutableMapOf<Any, Pair<Any?, Int>>()
    val pendingAssets = mutableMapOf<Any, CompletableDeferred<Any?>>()

    suspend fun cleanupUnusedAssets() {
      mutex.withLock {
        // Drops every asset that no longer has any users.
        activeAssets.entries.removeAll { it.value.second <= 0 }
      }
    }

    /**
     * Increments the reference count for the given asset.
     */
    fun incrementAssetCountLocked(value: Any?, key: Any) {
      // Caller must already hold mutex; a new key starts at zero and becomes one.
      val entry = activeAssets[key] ?: Pair(value, 0)
      activeAssets[key] = Pair(entry.first, entry.second + 1)
    }

    suspend fun loadAsset(
      key: Any,
      skipRetain: Boolean,
      fileName: String,
      cacheOnly: Boolean,
      loader: suspend (String) -> Any?,
    ): Any? {
      var deferred: CompletableDeferred<Any?>? = null
      var shouldLoad = false

      mutex.withLock {
        val cachedEntry = activeAssets[key]
        when {
          cachedEntry != null -> {
            val cachedAsset = cachedEntry.first
            if (!skipRetain) {
              incrementAssetCountLocked(cachedAsset, key)
            }
            return cachedAsset
          }
          // A cache-only lookup never starts a load or waits on one already running.
          cacheOnly -> return null
          pendingAssets[key] == null -> {
            val newDeferred = CompletableDeferred<Any?>()
            pendingAssets[key] = newDeferred
            shouldLoad = true
          }
          else -> {
            deferred = pendingAssets[key]
          }
        }
      }

      return if (shouldLoad) {
        val asset =
          try {
            val initialAsset = loader(fileName)
            if (initialAsset != null) {
              initialAsset
            } else {
              // Falls back to the temporary file name only when the first load yields null.
              loader(WallpaperAssetsManagerImpl.getTemporaryFileName(fileName))
            }
          } catch (throwable: Throwable) {
            // Releases waiting callers even when this coroutine is being cancelled.
            withContext(NonCancellable) {
              mutex.withLock { pendingAssets.remove(key)?.completeExceptionally(throwable) }
            }
            throw throwable
          }
        // Registers the loaded asset even when this coroutine is being cancelled.
        withContext(NonCancellable) {
          mutex.withLock {
            if (asset != null && !skipRetain) {
              incrementAssetCountLocked(asset, key)
            }
            // A null result still completes waiters, but nothing is registered for it.
            pendingAssets.remove(key)?.complete(asset)
          }
        }
        asset
      } else {
        val asset =
          try {
            deferred!!.await()
          } catch (e: CancellationException) {
            // Await can also fail because the loading coroutine was cancelled; if this caller is
            // still active, it retries and may become the loader itself.
            currentCoroutineContext().ensureActive()
            return loadAsset(key, skipRetain, fileName, cacheOnly, loader)
          }
        return if (asset != null && !skipRetain) {
          // Each waiter takes its own use; the loader counted only its own.
          mutex.withLock { incrementAssetCountLocked(asset, key) }
          asset
        } else {
          asset
        }
      }
    }

    /**
     * Registers the asset with a usage count of zero unless the key is already tracked.
     */
    suspend fun retainAsset(key: Any, asset: Any?) {
      mutex.withLock { activeAssets.putIfAbsent(key, Pair(asset, 0)) }
    }

    suspend fun unloadAsset(key: Any) {
      mutex.withLock {
        val entry = activeAssets[key]
        if (entry != null) {
          // Releasing the last use removes the entry rather than keeping it at zero.
          if (entry.second == 1) {
            activeAssets.remove(key)
          } else {
            activeAssets[key] = Pair(entry.first, entry.second - 1)
          }
        }
      }
    }
  }
