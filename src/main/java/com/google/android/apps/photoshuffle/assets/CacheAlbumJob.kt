/*
 * Caches one album's cover through the assets manager while holding a semaphore permit, inside an
 * async trace section when tracing is on; ordinary failures are logged and come back as a failed
 * Result.
 */
package com.google.android.apps.photoshuffle.assets

import android.os.Trace
import android.util.Log

import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom

import kotlinx.coroutines.sync.withPermit

/**
 * Caches the cover of [album] while holding a permit of [PhotoShuffleCache.semaphore].
 */
private suspend fun PhotoShuffleCache.cacheAlbumJob(album: PhotoShuffleAlbum): Result<Unit> {
  val downloadResult =
    runCatching {
        semaphore.withPermit {
          // Cookies are drawn from 1 until Int.MAX_VALUE, so -1 can only mean tracing is off; the
          // same cookie pairs the begin call with the end call.
          val traceCookie = if (Trace.isEnabled()) ThreadLocalRandom.current().nextInt(1, Int.MAX_VALUE) else -1
          if (traceCookie != -1) {
            Trace.asyncTraceForTrackBegin(Trace.TRACE_TAG_APP, "AsyncTraces", "PhotoShuffle#cacheAlbum", traceCookie)
          }
          try {
            assetsManager.cacheAlbumCover(album.id, album.thumbnailUri)
          } finally {
            if (traceCookie != -1) {
              Trace.asyncTraceForTrackEnd(Trace.TRACE_TAG_APP, "AsyncTraces", traceCookie)
            }
          }
        }
      }
      .onFailure {
        // Cancellation is rethrown instead of being kept in the Result, so a cancelled caller
        // stops rather than getting a logged failure.
        if (it !is CancellationException) {
          Log.e("PhotoShuffleCache", "Failed to download ${album.id}", it)
        } else {
          throw it
        }
      }

  return downloadResult
}
