/*
 * Runs the album-choosing step of a photo shuffle wallpaper. Right after injection it starts an
 * album fetch. When the user confirms a selection, it checks that the chosen albums hold photos,
 * asks for metered-network download consent if no answer is stored, and then emits a wallpaper
 * description. The album list, selection, check status and auth prompts are the repository's own
 * flows, while the consent prompt flag and the description channel belong to this class. Each
 * action method launches in the injected scope, so callers observe results through the flows
 * rather than return values.
 */
package com.google.android.apps.photoshuffle.domain.interactor

import android.app.PendingIntent
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.net.Uri
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.photoshuffle.assets.PhotoShufflePreferences
import com.google.android.apps.photoshuffle.data.repository.AlbumChooserRepository
import com.google.android.apps.photoshuffle.data.repository.models.AlbumCheckStatus
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel
import com.google.android.apps.photoshuffle.utils.PhotoShuffleUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AlbumChooserInteractor {

    /**
     * Every lateinit field stays unset until initializeDependencies runs, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interactorScope: CoroutineScope

    lateinit var repository: AlbumChooserRepository

    lateinit var preferences: PhotoShufflePreferences

    lateinit var authRequired: Flow<PendingIntent>

    lateinit var albums: StateFlow<List<PhotoShuffleAlbum>>

    lateinit var albumCheckStatus: MutableStateFlow<AlbumCheckStatus>

    lateinit var selectedAlbums: StateFlow<Set<String>>

    /**
     * The buffered channel lets send return without waiting for a collector. Because it is exposed
     * through receiveAsFlow, each description reaches only one collector rather than every
     * collector.
     */
    val descriptionReadyEvents = Channel<WallpaperDescription>(Channel.BUFFERED)
    lateinit var descriptionReady: Flow<WallpaperDescription>

    /**
     * The value is null before any check, true when the UI should ask for consent, and false once
     * an answer has arrived.
     */
    lateinit var needDownloadOnMobileConsent: MutableStateFlow<Boolean?>

    lateinit var context: Context

    /** AlbumChooserInteractor's dependencies will be injected by this fun */
    @Inject
    fun initializeDependencies(albumChooserRepository: AlbumChooserRepository,
            interactorScope: CoroutineScope,
            preferences: PhotoShufflePreferences,
            context: Context) {
        this.repository = albumChooserRepository
        this.interactorScope = interactorScope
        this.preferences = preferences
        // These fields point at the repository's own flow objects, so status written here is the
        // same state the repository sees.
        this.authRequired = repository.authRequired
        this.albums = repository.albums
        this.albumCheckStatus = repository.albumCheckStatus
        this.selectedAlbums = repository.selectedAlbums
        this.descriptionReady = descriptionReadyEvents.receiveAsFlow()
        this.needDownloadOnMobileConsent = MutableStateFlow(null)
        this.context = context

        // Start fetching the albums as soon as the dependencies are available
        interactorScope.launch {
            repository.fetchData(isRetry = false)
        }
    }

    fun retryFetchingAlbums() {
        interactorScope.launch {
            repository.fetchData(isRetry = true)
        }
    }

    fun albumsSelectionDone() {
        interactorScope.launch {
            // Do nothing if we are already checking
            if (albumCheckStatus.value == AlbumCheckStatus.IN_PROGRESS)
                return@launch

            albumCheckStatus.value = AlbumCheckStatus.IN_PROGRESS
            val hasImages = repository.selectedAlbumsHavePhotos()
            if (!hasImages) {
                albumCheckStatus.value = AlbumCheckStatus.NO_IMAGES
                return@launch
            }
            albumCheckStatus.value = AlbumCheckStatus.VALID

            // Check permission for downloading on metered network. If permission has already been
            // given, we can proceed. Otherwise, we need to prompt for permission.
            val value = preferences.getDownloadOnMeteredNetwork().first()
            // Null means no answer has ever been stored. A stored true or false skips the prompt
            // and emits immediately.
            if (value == null) {
                needDownloadOnMobileConsent.value = true
            }
            else {
                descriptionReadyEvents.send(getWallpaperDescription())
            }
        }
    }

    fun downloadOnMobileConsentReceived(consent: Boolean?) {
        interactorScope.launch {
            // The flag is cleared before branching, so the prompt ends whatever the answer. A null
            // answer stores nothing and emits no description.
            needDownloadOnMobileConsent.value = false
            when (consent) {
                true -> {
                    preferences.setDownloadOnMeteredNetwork(downloadOnMeteredNetwork = true)
                    descriptionReadyEvents.send(getWallpaperDescription())
                }

                false -> {
                    preferences.setDownloadOnMeteredNetwork(downloadOnMeteredNetwork = false)
                    descriptionReadyEvents.send(getWallpaperDescription())
                }

                null -> return@launch
            }
        }
    }

    fun getWallpaperDescription(): WallpaperDescription {
        // The first selected album that has a thumbnail provides the thumbnail of the wallpaper.
        var thumbnailUri = albums.value
            .filter { selectedAlbums.value.contains(it.id) }
            .map { it.thumbnailUri }
            // Albums without a thumbnail are skipped
            .find { it != Uri.EMPTY }

        val selection = PhotoShuffleAssetModel(
            shuffleId = "PhotoShuffle_" + System.currentTimeMillis(),
            rotationInterval = PhotoShuffleUtils.DEFAULT_ROTATION_INTERVAL,
            albumIds = selectedAlbums.value.toList(),
            selectedEffectType = PhotoShuffleUtils.DEFAULT_EFFECT,
            thumbnailUri = thumbnailUri)
        return WallpaperDescriptionUtils.toWallpaperDescription(selection, context)
    }
}
