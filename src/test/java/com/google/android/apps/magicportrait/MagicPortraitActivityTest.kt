package com.google.android.apps.magicportrait

import android.app.Activity
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperInstance
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import com.google.android.apps.magicportrait.EditorScreen.click
import com.google.android.apps.magicportrait.EditorScreen.photo
import com.google.android.apps.magicportrait.EditorScreen.start
import com.google.android.apps.magicportrait.EditorScreen.texts
import com.google.android.apps.magicportrait.EditorScreen.waitUntil
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.assets.getAssetId
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.modeldownload.ModelServer
import com.google.android.apps.magicportrait.service.BitmapSurfaceHolder
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.PrefabModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.magicportrait.start.ShadowPreviewSurfaceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import java.time.Duration
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The editor jobs, each started as a user starts the editor: an intent with the photo to edit,
 * then taps on what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPreviewSurfaceView::class], qualifiers = "w411dp-h914dp")
class MagicPortraitActivityTest {

  private fun openOnPhoto(): MagicPortraitActivity {
    val activity = start { putExtra("PHOTO_URI", photo()) }.get()
    waitUntil(what = "the shape and weather assets") {
      activity.interactor.weatherAndShapeAssetsStatus.value == EffectAssetsStatus.AVAILABLE
    }
    return activity
  }

  /** The editor opened on the animate tab, once CatSmile has sent its prefabs. */
  private fun openOnAnimate(): MagicPortraitActivity {
    val activity = start {
      putExtra("PHOTO_URI", photo())
      putExtra("DEFAULT_EFFECT_TYPE", "ANIMATE")
    }.get()
    waitUntil(what = "the prefabs") { activity.editorVideoInteractor.cinemagraphPrefabs.value.isNotEmpty() }
    return activity
  }

  /** Taps the tab of [prefab]. */
  private fun pick(activity: MagicPortraitActivity, prefab: PrefabModel) {
    waitUntil(what = "the prefab tab") { texts(activity).any { it.startsWith(prefab.title) } }
    click(activity, texts(activity).first { it.startsWith(prefab.title) })
  }

  /** J1: the editor opens on the photo and shows its effect panels once the assets are made. */
  @Test
  fun opensTheEditorOnAPhoto() {
    val activity = openOnPhoto()
    val bitmap = activity.interactor.bitmapModel.value!!.bitmap
    assertEquals(600 to 900, bitmap.width to bitmap.height)
    val shown = texts(activity)
    assertTrue(shown.toString(), shown.containsAll(listOf("Done", "Shapes", "Weather")))
    val preview = (activity.previewView.holder as BitmapSurfaceHolder).bitmap
    waitUntil(what = "the preview of the photo") { IntArray(preview.width * preview.height).also { preview.getPixels(it, 0, preview.width, 0, 0, preview.width, preview.height) }.contains(Color.rgb(230, 180, 140)) }
  }

  /** J2: the photo button opens the document picker, and the picked photo replaces the first. */
  @Test
  fun picksAnotherPhoto() {
    val activity = openOnPhoto()
    click(activity, "Choose a photo")
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
    assertEquals("image/*", picker.intent.type)
    val second = photo("second.png", 800, 500, Color.DKGRAY, Color.YELLOW)
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(second))
    waitUntil(what = "the second photo") { activity.interactor.bitmapModel.value?.bitmap?.width == 800 }
  }

  /** J3: a tap on a shape selects it for the wallpaper. */
  @Test
  fun editsTheShape() {
    val activity = openOnPhoto()
    click(activity, "Square not selected")
    waitUntil(what = "the square") { activity.interactor.repository.shapeAndRotationDirection.value.shape == Shape.SQUARE }
    assertTrue(texts(activity).contains("Square selected"))
  }

  /** J4: the weather tab on the local weather, unknown until the adb command tells it; then a tap on rain. */
  @Test
  fun editsTheWeather() {
    val activity = openOnPhoto()
    click(activity, "Weather")
    waitUntil(what = "the weather tab") { activity.interactor.wallpaperEffectType.value == WallpaperEffectType.WEATHER }
    waitUntil(what = "the local weather's error") { texts(activity).contains(activity.getString(R.string.local_weather_information_error)) }
    activity.sendBroadcast(
      Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND").putExtra("description", "Snow").putExtra("state", 22)
        .putExtra("temperature", "-5").putExtra("use_celsius", true)
    )
    waitUntil(what = "the local weather") { texts(activity).contains("Local weather: snow, 23°F") }
    click(activity, "Rainy not selected")
    waitUntil(what = "rain") { activity.interactor.weather.value == Weather.RAIN }
  }

  /**
   * J5: the cinematic tab downloads the models from this machine, the toggle makes the cinematic
   * assets, and Done sets them as the wallpaper on the home and lock screens.
   */
  @Test
  fun opensTheCinematicTab() {
    val server = ModelServer.serve()
    try {
      val activity = openOnPhoto()
      val cinematic = activity.cinematicInteractor
      click(activity, "Cinematic")
      waitUntil(what = "the cinematic tab") { activity.interactor.wallpaperEffectType.value == WallpaperEffectType.CINEMATIC }
      click(activity, "Download")
      // The host's network is mobile data: the download asks first.
      click(activity, "OK")
      waitUntil(what = "the models") { cinematic.cinematicModelStatus.value == CinematicModelStatus.DOWNLOADED }
      click(activity, "enable_effect_toggle")
      waitUntil(what = "the cinematic assets") { cinematic.cinematicAssetsStatus.value == EffectAssetsStatus.AVAILABLE }
      click(activity, "Done")
      val wallpaperManager = WallpaperManager.getInstance(activity)
      val assetId = activity.interactor.bitmapModel.value!!.assetId
      waitUntil(what = "the cinematic wallpaper on home and lock") {
        listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).all {
          val description = WallpaperInstance.of(wallpaperManager, it)?.description
          description != null && WallpaperDescriptionUtils.getEffectType(description) == WallpaperEffectType.CINEMATIC &&
            description.getAssetId() == assetId
        }
      }
    } finally {
      server.stop(0)
    }
  }

  /**
   * J6: from the shapes tab, a tap on Animate tells CatSmile its tab is open and lists the prefabs
   * CatSmile sends; the stored photo goes to CatSmile through the provider, and a tap on a prefab
   * makes its video, which plays in the video preview. The preview engine, given the video type,
   * throws nothing on the way.
   */
  @Test
  fun animatesThePhoto() {
    val activity = openOnPhoto()
    click(activity, "Animate")
    waitUntil(what = "the prefabs") { activity.editorVideoInteractor.cinemagraphPrefabs.value.isNotEmpty() }
    val video = activity.editorVideoInteractor
    assertTrue(Host.catSmile.tabSelected)
    val prefab = video.cinemagraphPrefabs.value[1]
    pick(activity, prefab)
    waitUntil(what = "the video") { video.cinemagraphVideoStatusMap.value[prefab.id] is CinemagraphVideoStatus.Ready }
    val view = activity.videoPreviewView
    waitUntil(what = "the video playing") { view.mediaPlayer?.isPlaying == true }
    assertSame(view.holder, ReflectionHelpers.getField(view.mediaPlayer, "mSurfaceHolder"))
    assertTrue(activity.previewView.engine!!.applicationScope.isActive)
  }

  /** J6: back while a video is generating asks first; Stop cancels the generation and closes the editor. */
  @Test
  fun stopsTheVideoOnBack() {
    val activity = openOnAnimate()
    val video = activity.editorVideoInteractor
    // The editor opens on the first prefab's video; the next one starts a new generation.
    val prefab = video.cinemagraphPrefabs.value[1]
    pick(activity, prefab)
    waitUntil(what = "the generation") { video.cinemagraphVideoStatusMap.value[prefab.id] == CinemagraphVideoStatus.Loading }
    activity.onBackPressedDispatcher.onBackPressed()
    click(activity, "Stop")
    waitUntil(what = "the editor to close") { activity.isFinishing }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertTrue(video.cinemagraphVideoStatusMap.value[prefab.id] !is CinemagraphVideoStatus.Ready)
  }

  /** J6: a failed video shows the error dialog, whose Retry asks CatSmile for the video again. */
  @Test
  fun retriesAFailedVideo() {
    val activity = openOnAnimate()
    val video = activity.editorVideoInteractor
    val prefab = video.cinemagraphPrefabs.value.first()
    pick(activity, prefab)
    waitUntil(what = "the video") { video.cinemagraphVideoStatusMap.value[prefab.id] is CinemagraphVideoStatus.Ready }
    video.editorVideoRepository.cinemagraphVideoStatusMap.update { it + (prefab.id to CinemagraphVideoStatus.Error("No video", 0)) }
    click(activity, "Retry")
    waitUntil(what = "the video again") { video.cinemagraphVideoStatusMap.value[prefab.id] is CinemagraphVideoStatus.Ready }
  }

  /** J8: Done sets the edited shapes wallpaper on the home and lock screens and closes the editor. */
  @Test
  fun appliesTheWallpaper() {
    val activity = openOnPhoto()
    click(activity, "Done")
    val wallpaperManager = WallpaperManager.getInstance(activity)
    waitUntil(what = "the wallpaper") { WallpaperInstance.of(wallpaperManager, WallpaperManager.FLAG_SYSTEM) != null }
    val description = WallpaperInstance.of(wallpaperManager, WallpaperManager.FLAG_LOCK)!!.description
    assertEquals(WallpaperEffectType.SHAPES, WallpaperDescriptionUtils.getEffectType(description))
    assertTrue(activity.isFinishing)
  }

  /** J9: the live wallpaper button opens the system's live wallpaper chooser. */
  @Test
  fun opensTheLiveWallpaperChooser() {
    val activity = openOnPhoto()
    click(activity, "Live wallpapers")
    var started: Intent? = null
    waitUntil(what = "the chooser") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
    assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started!!.action)
  }
}
