package com.google.android.apps.photoshuffle

import android.app.Activity
import android.app.wallpaper.WallpaperDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bumptech.glide.Glide
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J17: the picker opens PhotoShuffleActivity; it shows the albums of the wallpaper data provider,
 * Done asks the mobile-data question, and the answer returns RESULT_OK with the photo shuffle
 * wallpaper description, its rotation and effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoShuffleActivityTest {

  @After
  fun tearDown() {
    // Glide's threads may still be loading thumbnails.
    Glide.tearDown()
  }

  private fun photo(color: Int) =
    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

  /** What the device holds: the host's display and apps, with albums in the photos app's provider. */
  private fun host() {
    Host.install(RuntimeEnvironment.getApplication())
    WallpaperDataProvider.addAlbum("trip", "Trip", mapOf("p1" to photo(Color.RED), "p2" to photo(Color.BLUE)))
    WallpaperDataProvider.addAlbum("pets", "Pets", mapOf("p3" to photo(Color.GREEN)))
  }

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
  fun choosingAnAlbumAndAllowingMobileDataReturnsThePhotoShuffleDescription() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    host()
    // The picker opens the activity with no description yet.
    val controller = Robolectric.buildActivity(PhotoShuffleActivity::class.java, Intent(app, PhotoShuffleActivity::class.java)).setup()
    val activity = controller.get()

    // The header and both albums show.
    waitUntil { shownTexts().containsAll(listOf("Trip", "Pets")) }
    assertTrue(app.getString(R.string.photoshuffle_landing_header) in shownTexts())

    click("Trip")
    waitUntil { activity.albumChooserViewModel.selectedAlbums.value == setOf("trip") }
    click(app.getString(R.string.done_button_description))

    // No answer is stored yet, so the mobile-data question comes up.
    waitUntil { app.getString(R.string.photoshuffle_download_on_mobile_title) in shownTexts() }
    click(app.getString(R.string.photoshuffle_download_on_mobile_btn_allow))

    waitUntil { activity.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val result =
      shadowOf(activity).resultIntent.getParcelableExtra("wallpaper_description_content_handling", WallpaperDescription::class.java)!!
    assertEquals(WallpaperDescriptionUtils.PHOTO_SHUFFLE_SERVICE_COMPONENT, result.component)
    assertTrue(result.id!!.startsWith("PhotoShuffle_"))
    assertEquals(listOf("trip"), result.content.getStringArray("AlbumIds")!!.toList())
    assertEquals("HOURLY", result.content.getString("RotationInterval"))
    assertEquals("PHOTO_SHUFFLE", result.content.getString("SelectedEffectType"))
  }
}
