package com.google.android.apps.photoshuffle.ui.viewmodel

import com.google.android.apps.photoshuffle.domain.interactor.AlbumChooserInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AlbumChooserViewModel {

  lateinit var interactor: AlbumChooserInteractor

  lateinit var albums: MutableStateFlow<*>
  lateinit var peopleAndPets: MutableStateFlow<*>
  lateinit var selectedAlbums: StateFlow<Set<String>>
  lateinit var selectedPeopleAndPets: StateFlow<Set<String>>
  lateinit var descriptionReady: Flow<Unit>
  lateinit var authRequired: Flow<Unit>
  lateinit var needDownloadOnMobileConsent: MutableStateFlow<Boolean?>
  lateinit var fetchAlbumsStatus: MutableStateFlow<*>
  lateinit var albumCheckStatus: MutableStateFlow<*>

  /**
   * The lambda returns a new set instead of mutating the old one, so the flow sees a changed value
   * and emits; update reruns the lambda if another write lands first.
   */
  fun toggleAlbumSelection(id: String) {
    interactor.repository.selectedAlbumsFlow.update { selected ->
      if (selected.contains(id)) selected - id else selected + id
    }
  }

  fun retryFetchingAlbums() = interactor.retryFetchingAlbums()

  /**
   * Same rule as album selection: an id already selected is removed, any other id is added.
   */
  fun togglePeopleOrPetSelection(id: String) {
    interactor.repository.selectedPeopleAndPetsFlow.update { selected ->
      if (selected.contains(id)) selected - id else selected + id
    }
  }
}
