/*
 * Activity that builds an album-chooser stack from the application's component graph, pre-selects
 * albums from an incoming wallpaper description and shows a Compose landing screen. The view model
 * reports back through two flows. An auth request launches an intent sender, and its result either
 * retries the album fetch or shows a toast. A ready description is returned as the activity
 * result, and the activity then finishes. Orientation follows a portrait-only resource flag, is
 * checked again when the smallest screen size changes, and the interactor's coroutine scope is
 * cancelled in onDestroy.
 */
package com.google.android.apps.photoshuffle

import android.app.wallpaper.WallpaperDescription
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.compose.theme.PlatformTheme
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.photoshuffle.data.repository.AlbumChooserRepository
import com.google.android.apps.photoshuffle.domain.interactor.AlbumChooserInteractor
import com.google.android.apps.photoshuffle.ui.compose.PhotoShuffleLandingScreen
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Activity that lets the user choose albums for the photo shuffle wallpaper. */
class PhotoShuffleActivity : ComponentActivity() {
  lateinit var albumChooserViewModel: AlbumChooserViewModel

  /**
   * Diffs against the last stored configuration, so currentConfig must already be set by onCreate;
   * orientation is recomputed only when the smallest-screen-size bit is among the changed fields.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val changedConfigs = newConfig.diff(currentConfig)
    if ((changedConfigs and ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) != 0) {
      requestedOrientation =
        if (resources.getBoolean(R.bool.portrait_only)) {
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
          ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
    // A copy is stored so the next change is diffed against this configuration rather than against
    // an object the framework may reuse.
    currentConfig = Configuration(newConfig)
  }

  lateinit var currentConfig: Configuration

  /**
   * Registered as a field initializer so registration happens before the activity reaches STARTED,
   * which the activity result API requires; RESULT_OK retries the album fetch, any other code
   * shows a long toast.
   */
  private val pendingIntentLauncher =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        Log.d(TAG, "Authentication succeeded")
        albumChooserViewModel.retryFetchingAlbums()
      } else {
        Log.d(TAG, "Authentication failed")
        Toast.makeText(this, R.string.photoshuffle_auth_warning, Toast.LENGTH_LONG).show()
      }
    }

  /**
   * The component stack is built before super.onCreate, and the view model is constructed
   * directly, so each activity instance gets its own view model and interactor.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Initialize components.
    val magicPortraitApplication = application as MagicPortraitApplication
    val graph = magicPortraitApplication.componentGraph
    val wallpaperManager = graph.wallpaperManager
    val context = graph.context
    val contentFetchingClient = graph.contentFetchingClient
    val photoShuffleCache = graph.photoShuffleCache
    val albumRepository =
      AlbumChooserRepository(
        client = contentFetchingClient,
        cache = photoShuffleCache,
      )
    val photoShufflePreferences = graph.photoShufflePreferences
    val dispatcher = graph.backgroundIODispatcher
    // The interactor runs on its own scope over the background IO dispatcher; onDestroy cancels
    // that scope.
    val albumsInteractor =
      AlbumChooserInteractor().apply {
        initializeDependencies(albumRepository, CoroutineScope(dispatcher), photoShufflePreferences, context)
      }
    // Create ViewModel.
    albumChooserViewModel = AlbumChooserViewModel(albumsInteractor)

    super.onCreate(savedInstanceState)

    title = getString(R.string.photoshuffle_landing_title)

    // Get WallpaperDescription from intent to pre-select albums.
    val desc: WallpaperDescription? =
      intent.getParcelableExtra(
        "wallpaper_description_content_handling",
        WallpaperDescription::class.java,
      )
    // An incoming description replaces the selected set with its "AlbumIds" array; if the array is
    // absent the selection becomes empty.
    if (desc != null) {
      val magicPortraitServiceComponentName = WallpaperDescriptionUtils.MAGIC_PORTRAIT_SERVICE_COMPONENT
      val wppAlbumIds =
        desc.content.getStringArray("AlbumIds")?.toList() ?: emptyList()
      albumChooserViewModel.interactor.repository.selectedAlbumsFlow.value = wppAlbumIds.toSet()
    }

    // Initial snapshot that the first onConfigurationChanged call diffs against.
    currentConfig = Configuration(resources.configuration)

    enableEdgeToEdge()

    // Collects while the activity is at least CREATED; each auth request launches the pending
    // intent's sender through pendingIntentLauncher.
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        albumChooserViewModel.authRequired.collect { pendingIntent ->
          Log.d(TAG, "Auth required")
          pendingIntentLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
        }
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Each ready description is returned under the same extra key that the incoming intent is
        // read from, then the activity closes.
        albumChooserViewModel.descriptionReady.collect { description ->
          val resultBundle = Bundle()
          resultBundle.putParcelable(
            "wallpaper_description_content_handling",
            description,
          )
          val result = Intent().putExtras(resultBundle)
          setResult(RESULT_OK, result)
          finish()
        }
      }
    }

    setContent {
      PlatformTheme(isDynamicColorAvailable = false) {
        PhotoShuffleLandingScreen(
          chooserViewModel = albumChooserViewModel,
          onBack = { finish() },
        )
      }
    }

    // The starting orientation uses the same portrait_only rule as onConfigurationChanged.
    requestedOrientation =
      if (resources.getBoolean(R.bool.portrait_only)) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      } else {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
      }
  }

  /**
   * Cancelling the interactor scope stops its background work once the activity is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    albumChooserViewModel.interactor.interactorScope.cancel()
  }

  companion object {
    private const val TAG = "PhotoShuffleActivity"
  }
}
