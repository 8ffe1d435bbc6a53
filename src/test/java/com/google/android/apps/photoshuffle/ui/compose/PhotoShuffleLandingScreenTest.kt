package com.google.android.apps.photoshuffle.ui.compose

import android.app.Application
import android.app.wallpaper.WallpaperDescription
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.android.compose.theme.PlatformTheme
import com.bumptech.glide.Glide
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.photoshuffle.PhotoShuffleTestGraph
import com.google.android.apps.photoshuffle.data.repository.AlbumChooserRepository
import com.google.android.apps.photoshuffle.domain.interactor.AlbumChooserInteractor
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J17: the photo shuffle screen shows the albums of the wallpaper data provider; choosing one and
 * tapping Done asks the mobile-data question, and the answer gives the photo shuffle wallpaper
 * description with its rotation and effect. The view model is built as PhotoShuffleActivity builds
 * it from the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoShuffleLandingScreenTest {

  private lateinit var graph: PhotoShuffleTestGraph

  @After
  fun tearDown() {
    // Glide's threads may still be loading thumbnails; they stop before the next test runs.
    Glide.tearDown()
    graph.close()
    WallpaperDataProvider.reset()
  }

  private fun photo(color: Int) =
    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

  /** The semantics of every Compose window on screen (the activity's and its dialogs'). */
  private fun nodes(): List<SemanticsNode> {
    val roots = mutableListOf<SemanticsNode>()
    fun walk(view: View) {
      if (view is ViewRootForTest) roots += view.semanticsOwner.rootSemanticsNode
      if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    for (window in WindowManagerGlobal.getInstance().windowViews) {
      // Drawing the window, as a screenshot does, runs the measure and layout Compose has pending.
      if (window.width > 0 && window.height > 0) {
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
      }
      walk(window)
    }
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return roots.flatMap { it.all() }
  }

  private fun SemanticsNode.texts() =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
      config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

  private fun shownTexts() = nodes().flatMap { it.texts() }

  private fun click(text: String) {
    val node = nodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }
    node.config[SemanticsActions.OnClick].action!!.invoke()
  }

  @Test
  fun choosingAnAlbumAndAllowingMobileDataGivesThePhotoShuffleDescription() {
    val context = RuntimeEnvironment.getApplication()
    Host.install(context)
    WallpaperDataProvider.addAlbum("trip", "Trip", mapOf("p1" to photo(Color.RED), "p2" to photo(Color.BLUE)))
    WallpaperDataProvider.addAlbum("pets", "Pets", mapOf("p3" to photo(Color.GREEN)))
    graph = PhotoShuffleTestGraph(context)

    // As PhotoShuffleActivity.onCreate builds its view model.
    val repository = AlbumChooserRepository(client = graph.client, cache = graph.cache)
    val interactor =
      AlbumChooserInteractor().apply {
        initializeDependencies(repository, CoroutineScope(graph.backgroundIODispatcher), graph.prefs, context)
      }
    val viewModel = AlbumChooserViewModel(interactor)
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    var description: WallpaperDescription? = null
    activity.lifecycleScope.launch { description = viewModel.descriptionReady.first() }
    activity.setContent {
      PlatformTheme(isDynamicColorAvailable = false) {
        PhotoShuffleLandingScreen(chooserViewModel = viewModel, onBack = { activity.finish() })
      }
    }

    // The header and both albums show.
    PhotoShuffleTestGraph.waitUntil { shownTexts().containsAll(listOf("Trip", "Pets")) }
    assertTrue(context.getString(R.string.photoshuffle_landing_header) in shownTexts())
    assertTrue(context.getString(R.string.photoshuffle_landing_title) in shownTexts())

    click("Trip")
    PhotoShuffleTestGraph.waitUntil { viewModel.selectedAlbums.value == setOf("trip") }
    click(context.getString(R.string.done_button_description))

    // No answer is stored yet, so the mobile-data question comes up.
    val title = context.getString(R.string.photoshuffle_download_on_mobile_title)
    PhotoShuffleTestGraph.waitUntil { title in shownTexts() }
    assertTrue(
      shownTexts()
        .containsAll(
          listOf(
            context.getString(R.string.photoshuffle_download_on_mobile_description),
            context.getString(R.string.photoshuffle_download_on_mobile_btn_allow),
            context.getString(R.string.photoshuffle_download_on_mobile_btn_wifi),
            context.getString(R.string.photoshuffle_download_on_mobile_btn_cancel),
          )
        )
    )
    click(context.getString(R.string.photoshuffle_download_on_mobile_btn_allow))

    PhotoShuffleTestGraph.waitUntil { description != null }
    val result = description!!
    assertEquals(WallpaperDescriptionUtils.PHOTO_SHUFFLE_SERVICE_COMPONENT, result.component)
    assertTrue(result.id!!.startsWith("PhotoShuffle_"))
    assertEquals(listOf("trip"), result.content.getStringArray("AlbumIds")!!.toList())
    assertEquals("HOURLY", result.content.getString("RotationInterval"))
    assertEquals("PHOTO_SHUFFLE", result.content.getString("SelectedEffectType"))
    assertEquals(
      true,
      PhotoShuffleTestGraph.runWithMainLooper { graph.prefs.getDownloadOnMeteredNetwork().first() },
    )
  }
}
