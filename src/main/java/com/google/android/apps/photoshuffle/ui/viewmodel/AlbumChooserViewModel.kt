/*
 * Holds the album picker's UI state by exposing the interactor's and repository's flows directly.
 * Selection changes bypass the interactor and write straight into the repository's mutable sets.
 */
package com.google.android.apps.photoshuffle.ui.viewmodel

import android.app.PendingIntent
import android.app.wallpaper.WallpaperDescription
import com.google.android.apps.photoshuffle.data.repository.models.AlbumCheckStatus
import com.google.android.apps.photoshuffle.data.repository.models.RequestStatus
import com.google.android.apps.photoshuffle.domain.interactor.AlbumChooserInteractor
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AlbumChooserViewModel(val interactor: AlbumChooserInteractor) {

  val albums: StateFlow<List<PhotoShuffleAlbum>> = interactor.albums
  /**
   * This is lateinit, so it must be assigned before any read, or the read throws
   * UninitializedPropertyAccessException.
   */
  lateinit var peopleAndPets: MutableStateFlow<*>
  val selectedAlbums: StateFlow<Set<String>> = interactor.selectedAlbums
  /**
   * This reads the same repository flow that togglePeopleOrPetSelection updates, so each toggle
   * shows up here at once.
   */
  val selectedPeopleAndPets: StateFlow<Set<String>> = interactor.repository.selectedPeopleAndPetsFlow
  val descriptionReady: Flow<WallpaperDescription> = interactor.descriptionReady
  val authRequired: Flow<PendingIntent> = interactor.authRequired
  val needDownloadOnMobileConsent: MutableStateFlow<Boolean?> = interactor.needDownloadOnMobileConsent
  val fetchAlbumsStatus: MutableStateFlow<RequestStatus> = interactor.repository.fetchAlbumsStatus
  val albumCheckStatus: MutableStateFlow<AlbumCheckStatus> = interactor.albumCheckStatus

  fun toggleAlbumSelection(id: String) {
    // update retries its compare-and-set until no concurrent write intervenes, so toggles are not
    // lost. For example, toggling "b" on {"a"} gives {"a","b"}, and toggling "a" again gives
    // {"b"}.
    interactor.repository.selectedAlbumsFlow.update { selected ->
      if (selected.contains(id)) selected - id else selected + id
    }
  }

  fun retryFetchingAlbums() = interactor.retryFetchingAlbums()

  /**
   * Uses the same atomic add-or-remove toggle as album selection, applied to the people and pets
   * set.
   */
  fun togglePeopleOrPetSelection(id: String) {
    interactor.repository.selectedPeopleAndPetsFlow.update { selected ->
      if (selected.contains(id)) selected - id else selected + id
    }
  }
}
