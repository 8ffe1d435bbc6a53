/*
 * Caches each emitted album list, paired with a force-refresh flag, through executeCacheAlbums.
 * Failures are logged and swallowed so the flow keeps being collected, but cancellation is
 * rethrown.
 */
package com.google.android.apps.photoshuffle.assets

import android.util.Log

import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AlbumsCacheCollector(private val cache: PhotoShuffleCache) :
  FlowCollector<Pair<List<PhotoShuffleAlbum>, Boolean>> {

  override suspend fun emit(value: Pair<List<PhotoShuffleAlbum>, Boolean>) {
    try {
      // coroutineScope makes emit wait for every album download started inside it, and lets a
      // failed download surface here.
      coroutineScope { executeCacheAlbums(value.first, cache, value.second) }
    } catch (e: Exception) {
      Log.e("PhotoShuffleCache", "Failed to cache albums", e)
      // Cancellation is logged as well, then passed on
      if (e is CancellationException) throw e
    }
  }
}
