/*
 * Caches a batch of photos concurrently, one async child of the receiver scope per photo, and
 * returns each photo's outcome in input order. When the effect needs background separation, the
 * separator is initialised on the helper's application scope before the downloads start and
 * destroyed there after all of them finish. Per-photo failures are logged and returned as failed
 * Results, while cancellation propagates.
 */
package com.google.android.apps.photoshuffle.assets

import android.os.Trace
import android.util.Log

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.shared.model.PhotoShufflePhoto
import com.google.android.apps.photoshuffle.utils.BackgroundSeparationHelper

import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.downloadBatchJobs(
  cache: PhotoShuffleCache,
  shuffleId: String,
  photosToDownload: List<PhotoShufflePhoto>,
  effectType: WallpaperEffectType?,
): List<Result<Boolean>> {
  // An empty batch returns before any separator work is launched.
  if (photosToDownload.isEmpty()) {
    return emptyList()
  }

  val backgroundSeparationHelper = cache.backgroundSeparationHelper

  if (BackgroundSeparationHelper.effectRequiresBGSeparation(effectType)) {
    // The init job is stored on the helper and not awaited here; it runs in the application scope,
    // so cancelling this scope does not cancel it.
    backgroundSeparationHelper.bgSepInitJob =
      backgroundSeparationHelper.applicationScope.launch(
        backgroundSeparationHelper.backgroundIODispatcher
      ) {
        backgroundSeparationHelper.initialiseBackgroundSeparator()
      }
  }

  val downloadDeferred =
    photosToDownload.map { photo ->
      async {
        val downloadResult = runCatching {
          val traceCookie = if (Trace.isEnabled()) ThreadLocalRandom.current().nextInt(1, Int.MAX_VALUE) else -1
          if (traceCookie != -1) {
            Trace.asyncTraceForTrackBegin(Trace.TRACE_TAG_APP, "AsyncTraces", "PhotoShuffle#cacheBitmap", traceCookie)
          }
          try {
            cache.cacheBitmap(shuffleId, photo, effectType)
          } finally {
            if (traceCookie != -1) {
              Trace.asyncTraceForTrackEnd(Trace.TRACE_TAG_APP, "AsyncTraces", traceCookie)
            }
          }
          true
        }

        downloadResult.onFailure {
          if (it !is CancellationException) {
            Log.e("PhotoShuffleCache", "Failed to download ${photo.imageUri} for $shuffleId", it)
          } else {
            // Rethrowing makes this async fail with the cancellation, which awaitAll below then
            // propagates.
            throw it
          }
        }

        downloadResult
      }
    }

  val result = downloadDeferred.awaitAll()

  if (BackgroundSeparationHelper.effectRequiresBGSeparation(effectType)) {
    // Destruction is launched and not joined, so the results return without waiting for it.
    backgroundSeparationHelper.applicationScope.launch(
      backgroundSeparationHelper.backgroundIODispatcher
    ) {
      backgroundSeparationHelper.destroyBackgroundSeparator()
    }
  }
  
  return result
}
