package com.google.android.apps.photoshuffle.assets

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// [START Photo Shuffle Albums Cache Worker]
/**
 * The event loop worker that reads album list and force-refresh pairs off the
 * queue and caches albums and their cover photos.
 *
 * Each save should be accompanied by a set of download cover jobs. At the end of each batch,
 * the cache directory should be cleaned to delete the stale covers.
 */
internal class AlbumsCacheQueueWorkerBlock(private val cache: PhotoShuffleCache) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(param1: CoroutineScope) {
      cache.albumsSyncRequests.collect { albumsWithForce ->
         try {
            var albums = albumsWithForce.first
            var forceFetchCover = albumsWithForce.second
            // If any download throws, coroutineScope cancels the others and rethrows, so the
            // stale-cover cleanup below is skipped for this batch.
            coroutineScope {
               // Start downloading all cover photos
               Log.d("PhotoShuffleCache", "Start caching " + albums.size + " albums")
               // Downloads are launched before the save so they run alongside the preferences
               // edit.
               var coverDownloadJobs = albums.map { album ->
                  async {
                     ExecuteCacheAlbumsAction(cache, album, forceFetchCover).downloadAlbum()
                  }
               }
               // Save database first. Albums are small so we can block and wait.
               cache.prefs.saveAlbums(albums)
               // Await the downloads of all covers
               coverDownloadJobs.awaitAll()
               // Clean the stale covers
               var albumIds = albums.map { album ->
                  album.id
               }.toSet()
               cache.assetsManager.wallpaperFileUtils
                     .getAssetsFolder(PhotoShuffleAssetsManager.albumsCoverFolder)
                     .listFiles()
                     .orEmpty()
                     .forEach { file ->
                  var fileName = file.name
                  // Files are matched by prefix. A file is kept if its name starts with any
                  // selected album id, and an empty album list deletes every cover.
                  var isPartOfSelectedAlbum = albumIds.any { albumId ->
                     fileName.startsWith(albumId)
                  }
                  if (isPartOfSelectedAlbum) {
                     return@forEach
                  }
                  file.delete()
               }
            }
         } catch (t: Exception) {
            Log.e("PhotoShuffleCache", "Failed to cache albums", t)
            // Other failures are only logged, so collect keeps serving later requests.
            // Cancellation must propagate to stop the loop.
            if (t is CancellationException) {
               throw t
            }
         }
      }
   }
}
// [END Photo Shuffle Albums Cache Worker]
