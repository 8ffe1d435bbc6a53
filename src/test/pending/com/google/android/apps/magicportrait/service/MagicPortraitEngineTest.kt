package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Display
import com.android.wallpaper.weathereffects.graphics.rain.RainEffect
import com.android.wallpaper.weathereffects.graphics.snow.SnowEffect
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.service.shape.animation.ShapePositionAnimationController
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.utils.colorWithLstar
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDisplayManager

/**
 * J10: the wallpaper service's engine draws the stored shape and weather wallpapers on its surface;
 * a tap on the shape, the keyguard and a change of the local weather act on what it draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MagicPortraitEngineTest {
  private lateinit var app: MagicPortraitApplication
  private lateinit var manager: WallpaperAssetsManagerImpl
  private lateinit var service: MagicPortraitWallpaperService
  private val surface = BitmapSurfaceHolder(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888))

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    ShadowDisplayManager.addDisplay("w400dp-h800dp", Display.TYPE_INTERNAL)
    manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    service = Robolectric.buildService(MagicPortraitWallpaperService::class.java).create().get()
  }

  private fun photo(color: Int) =
    Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

  private fun store(model: ShapeWeatherAssetsModel): WallpaperDescription = runBlocking { manager.storeAssetsModel(model) }

  /** Creates the engine as the service does for its host, then sizes, shows and resumes it. */
  private fun start(description: WallpaperDescription): MagicPortraitEngine {
    val engine = service.getWallpaperEngine(service, surface, description) as MagicPortraitEngine
    engine.create(true)
    engine.resize(WIDTH, HEIGHT)
    engine.resume()
    return engine
  }

  /** Runs the main looper (frames, animations, coroutines) until [done], for at most [seconds]. */
  private fun runUntil(seconds: Int, done: () -> Boolean) {
    repeat(seconds * 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      if (done()) return
      // Assets load on background threads.
      Thread.sleep(5)
    }
    fail("not reached in $seconds s")
  }

  private fun pixel(x: Int, y: Int) = surface.bitmap.getPixel(x, y)

  @Test
  fun drawsTheShapeReactsToATapAndGoesWithTheKeyguard() {
    val description =
      store(
        ShapeWeatherAssetsModel(
          wallpaperEffectType = WallpaperEffectType.SHAPES,
          bitmapModel = BitmapModel(photo(Color.RED), segmentationModel = SegmentationModel.Loaded(photo(Color.TRANSPARENT)), assetId = 21),
          shape = Shape.ARCH,
          shapeChipColor = Color.BLUE,
          shapeColorSliderValue = 50f,
          themeSeedColor = Color.BLUE,
        )
      )
    val engine = start(description)
    engine.onKeyguardAppearing()
    val shapeColor = colorWithLstar(Color.BLUE, 50f)

    // On the lockscreen the shape grows in: the photo inside it, the shape colour around it.
    runUntil(5) { pixel(2, 2) == shapeColor && !engine.shapeRenderer.isAnyAnimationRunning() }
    val state = engine.shapeRenderer.shapePositionAnimationController.currentState as ShapePositionAnimationController.State.WithShape
    assertEquals(Shape.ARCH, state.shape)
    val bounds = state.shapeBounds
    assertEquals(Color.RED, pixel(bounds.centerX().toInt(), bounds.centerY().toInt()))

    // A tap on the shape bounces it and plays the tap haptic.
    engine.onLockscreenFocalAreaTap(bounds.centerX().toInt(), bounds.centerY().toInt())
    assertTrue(engine.shapeRenderer.shapePositionAnimationController.isTapAnimationRunning)
    val vibrator = app.getSystemService(Vibrator::class.java)!!
    assertEquals(VibrationEffect.EFFECT_TICK, shadowOf(vibrator).effectId)

    // Unlocked, the shape grows out over the surface and leaves the photo alone.
    engine.onKeyguardGoingAway()
    runUntil(5) { pixel(2, 2) == Color.RED && !engine.shapeRenderer.isAnyAnimationRunning() }
    assertEquals(Color.RED, pixel(WIDTH / 2, HEIGHT - 2))
  }

  @Test
  fun drawsTheLocalWeatherAndFollowsItsChanges() {
    val description =
      store(
        ShapeWeatherAssetsModel(
          wallpaperEffectType = WallpaperEffectType.WEATHER,
          bitmapModel = BitmapModel(photo(Color.RED), segmentationModel = SegmentationModel.Loaded(photo(Color.TRANSPARENT)), assetId = 22),
          weather = Weather.LOCAL,
          weatherIntensity = 1f,
          themeSeedColor = Color.BLUE,
        )
      )
    val engine = start(description)
    // The local weather turns to heavy snow.
    engine.weatherDataADBReceiver.onReceive(app, weatherIntent(state = 22))

    // The photo is drawn, with snow falling over it.
    runUntil(6) { engine.weatherRenderer.currentRenderModel?.weather == Weather.SNOW && countNonRed() > 0 }
    assertTrue(engine.weatherRenderer.getCurrentWeatherEffect() is SnowEffect)
    assertTrue(countNonRed() < WIDTH * HEIGHT / 2)

    // It turns to heavy rain: the rain effect replaces the snow.
    engine.weatherDataADBReceiver.onReceive(app, weatherIntent(state = 12))
    runUntil(6) { engine.weatherRenderer.currentRenderModel?.weather == Weather.RAIN && countNonRed() > 0 }
    assertTrue(engine.weatherRenderer.getCurrentWeatherEffect() is RainEffect)
  }

  private fun countNonRed(): Int {
    var count = 0
    for (y in 0 until HEIGHT step 4) for (x in 0 until WIDTH step 4) if (pixel(x, y) != Color.RED) count++
    return count
  }

  private fun weatherIntent(state: Int) =
    Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND")
      .putExtra("description", "weather")
      .putExtra("state", state)
      .putExtra("temperature", 1)
      .putExtra("use_celsius", true)

  private companion object {
    const val WIDTH = 200
    const val HEIGHT = 400
  }
}
