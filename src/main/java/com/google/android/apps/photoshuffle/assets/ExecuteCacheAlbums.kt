/*
 * Starts one concurrent download per album, saves the album list to prefs while they run, waits
 * for all of them, then deletes cover files that belong to no current album.
 */
package com.google.android.apps.photoshuffle.assets

import android.util.Log

import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.executeCacheAlbums(
  albums: List<PhotoShuffleAlbum>,
  cache: PhotoShuffleCache,
  forceRefresh: Boolean,
) {
  Log.d("PhotoShuffleCache", "Start caching ${albums.size} albums")
  albums
    .map { album -> async { ExecuteCacheAlbumsAction(cache, album, forceRefresh).downloadAlbum() } }
    .also { deferreds ->
      cache.prefs.saveAlbums(albums)
      // If any download fails, awaitAll rethrows, so the cover cleanup is skipped even though the
      // prefs were already saved.
      deferreds.awaitAll()
      val albumIds = albums.map { it.id }.toSet()
      // Delete cached album covers whose file name starts with none of the album ids
      cache.assetsManager.wallpaperFileUtils
        .getAssetsFolder(PhotoShuffleAssetsManager.albumsCoverFolder)
        .listFiles()
        ?.forEach { file ->
          if (albumIds.none { file.name.startsWith(it) }) file.delete()
        }
    }
}
