/*
 * Stores a bitmap and its segmentation in the manager's registries in two coroutines started
 * together, each holding its own manager lock, and reports whether both stores succeeded. The
 * bitmap callback runs only when the registry reports the bitmap as freshly stored rather than
 * found in its cache.
 */
package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

/**
 * Stores the bitmap and the segmentation of a shape/weather assets model concurrently.
 */
private class StoreShapeWeatherAssetsModelSuccess(
  private val manager: WallpaperAssetsManagerImpl,
  private val bitmap: Bitmap,
  private val bitmapFileName: String,
  private val temporary: Boolean,
  private val cropParameters: CropParameters?,
  private val onBitmapStored: () -> Unit,
  private val segmentation: Bitmap,
  private val segmentationFileName: String,
) {
  /**
   * Both async blocks start before either await, so the stores run concurrently; the result is
   * true only if both return true, and a false bitmap result skips awaiting the segmentation.
   */
  suspend fun storeAssets(scope: CoroutineScope) =
    scope.async { storeBitmapDeferred() }.let { bitmap ->
      scope.async { storeSegmentationDeferred() }.let { segmentation ->
        bitmap.await() && segmentation.await()
      }
    }

  @WorkerThread
  private suspend fun storeBitmapDeferred() =
    manager.configureBitmapStorage.withLock {
      // The registry returns a pair whose second element flags a fresh store and whose first
      // element is the success result handed back.
      manager
        .bitmapRegistry
        .storeOrGetCachedAsset(
          bitmap,
          bitmapFileName,
          temporary,
          cropParameters,
        )
        .also { (_, freshlyStored) -> if (freshlyStored) onBitmapStored() }
        .first
    }

  @WorkerThread
  private suspend fun storeSegmentationDeferred() =
    manager.configureSegmentationStorage.withLock {
      manager.segmentationRegistry.storeOrGetCachedAsset(
        segmentation,
        segmentationFileName,
        temporary,
        cropParameters,
      )
    }
}
