/*
 * Caches one album's cover image while holding the cache's shared semaphore. downloadAlbum takes a
 * permit, calls assetsManager.cacheAlbumCover with the album id and thumbnail URI inside an async
 * trace slice, and releases the permit whatever the outcome. Failures other than cancellation are
 * logged and returned as a failed Result.
 */
package com.google.android.apps.photoshuffle.assets

import android.os.Trace
import android.util.Log

import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom

class ExecuteCacheAlbumsAction(
  private val cache: PhotoShuffleCache,
  private val album: PhotoShuffleAlbum,
  private val forceRefresh: Boolean,
) {

  /**
   * Returns success with Unit, or a failure carrying the exception; cancellation escapes as a
   * throw.
   */
  suspend fun downloadAlbum(): Result<Unit> {
    return runCatching {
        // acquire sits outside the try, so if waiting is interrupted no permit is released that
        // was never taken.
        cache.semaphore.acquire()

        // Cache the album.
        try {
          val cookie =
            if (Trace.isEnabled()) {
              // A positive random cookie links the begin and end trace calls; -1 means tracing is
              // off.
              ThreadLocalRandom.current().nextInt(1, Int.MAX_VALUE)
            } else {
              -1
            }
          if (cookie != -1) {
            Trace.asyncTraceForTrackBegin(
              /* traceTag= */ 4096L,
              /* trackName= */ "AsyncTraces",
              /* methodName= */ "PhotoShuffle#cacheAlbum",
              /* cookie= */ cookie,
            )
          }
          try {
            cache.assetsManager.cacheAlbumCover(
              album.id,
              album.thumbnailUri,
            )
          } finally {
            if (cookie != -1) {
              Trace.asyncTraceForTrackEnd(
                /* traceTag= */ 4096L,
                /* trackName= */ "AsyncTraces",
                /* cookie= */ cookie,
              )
            }
          }
        } finally {
          // Releasing in finally frees the permit even when caching throws, so other users of the
          // semaphore are not blocked.
          cache.semaphore.release()
        }
      }
      .onFailure { exception ->
        if (exception is CancellationException) {
          throw exception
        }
        Log.e(
          TAG,
          "Failed to download ${album.id}",
          exception,
        )
      }
  }

  companion object {
    private const val TAG = "PhotoShuffleCache"
  }
}
