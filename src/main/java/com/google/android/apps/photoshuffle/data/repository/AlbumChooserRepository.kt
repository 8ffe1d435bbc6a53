/*
 * Keeps the album chooser's state in observable flows and refreshes it from the remote client,
 * with the cache as a fallback. fetchData shows cached albums when none are loaded, fetches the
 * remote list, points each album at a local cover file, then publishes the list and sends it to
 * the cache's sync requests. An auth failure clears the albums and selection and sends the pending
 * intent to authRequired; any other failure only marks the status FAILED. selectedAlbumsHavePhotos
 * asks the client for a preview of the current selection.
 */
package com.google.android.apps.photoshuffle.data.repository

import android.app.PendingIntent
import android.util.Log
import com.google.android.apps.photoshuffle.assets.ContentFetchingClient
import com.google.android.apps.photoshuffle.assets.ContentFetchingClient.AuthRequiredException
import com.google.android.apps.photoshuffle.assets.PhotoShuffleAssetsManager
import com.google.android.apps.photoshuffle.assets.PhotoShuffleCache
import com.google.android.apps.photoshuffle.data.repository.models.AlbumCheckStatus
import com.google.android.apps.photoshuffle.data.repository.models.RequestStatus
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class AlbumChooserRepository
constructor(
  private val cache: PhotoShuffleCache,
  private val client: ContentFetchingClient,
) {

  // The buffered channel lets send return without waiting for a collector until the buffer fills.
  // With receiveAsFlow, each intent goes to one collector only.
  private val _authRequiredEvents = Channel<PendingIntent>(Channel.BUFFERED)
  val authRequired: Flow<PendingIntent> = _authRequiredEvents.receiveAsFlow()

  val albums = MutableStateFlow<List<PhotoShuffleAlbum>>(emptyList())
  val fetchAlbumsStatus = MutableStateFlow(RequestStatus.FETCHING)
  val selectedAlbumsFlow = MutableStateFlow<Set<String>>(emptySet())
  val selectedPeopleAndPetsFlow = MutableStateFlow<Set<String>>(emptySet())
  val albumCheckStatus = MutableStateFlow(AlbumCheckStatus.IDLE)

  // A read-only view of the same state as selectedAlbumsFlow.
  val selectedAlbums = selectedAlbumsFlow.asStateFlow()

  suspend fun fetchData(isRetry: Boolean) {
    val albumsSyncRequests = cache.albumsSyncRequests
    try {
      // Show cached albums first while the remote list is loading.
      if (albums.value.isEmpty()) {
        albums.value = cache.getCachedAlbums()
      }
      // A retry wins even when cached albums exist; without a retry, a cached list gives
      // BG_REFRESH and an empty one gives FETCHING.
      val status =
        when {
          isRetry -> RequestStatus.RETRYING
          albums.value.isNotEmpty() -> RequestStatus.BG_REFRESH
          else -> RequestStatus.FETCHING
        }
      fetchAlbumsStatus.value = status
      val remoteAlbums = client.getWallpaperAlbums()
      val albumsData =
        remoteAlbums.map { album ->
          val coverUri =
            File(
              cache.assetsManager.wallpaperFileUtils.getAssetsFolder(
                PhotoShuffleAssetsManager.albumsCoverFolder
              ),
              album.id,
            )
          // The cover path is the albums cover folder plus the album id; the file's existence is
          // not checked here.
          album.copy(cachedThumbnail = coverUri)
        }

      albums.value = albumsData
      fetchAlbumsStatus.value = RequestStatus.SUCCEED

      // Emits the remote albums without the cover paths, paired with the retry flag; the tryEmit
      // result is ignored.
      albumsSyncRequests.tryEmit(remoteAlbums to isRetry)
    } catch (e: AuthRequiredException) {
      Log.d(TAG, "Sending authentication intent")
      val pendingIntent = e.pendingIntent
      // With no intent, no event is sent, but the status still becomes UNAUTHORIZED.
      if (pendingIntent != null) {
        _authRequiredEvents.send(pendingIntent)
      }
      fetchAlbumsStatus.value = RequestStatus.UNAUTHORIZED
      albums.value = emptyList()
      selectedAlbumsFlow.value = emptySet()
      albumsSyncRequests.tryEmit(emptyList<PhotoShuffleAlbum>() to isRetry)
    } catch (e: Exception) {
      Log.e(TAG, "Failed to fetch data", e)
      // The current albums, even cached ones, stay visible.
      fetchAlbumsStatus.value = RequestStatus.FAILED
    }
  }

  suspend fun selectedAlbumsHavePhotos() =
    try {
      val preview = client.getAlbumPreview(selectedAlbums.value.toList())
      preview.isNotEmpty()
    } catch (e: Exception) {
      Log.e(TAG, "Failed to check photos count", e)
      // Returns true on error, so a failed check never reports the selection as empty.
      true
    }

  companion object {
    private const val TAG = "AlbumChooserRepository"
  }
}
