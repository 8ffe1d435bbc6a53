package com.google.android.apps.magicportrait.service

import android.app.smartspace.ISmartspaceCallback
import android.app.smartspace.ISmartspaceManager
import android.app.smartspace.SmartspaceConfig
import android.app.smartspace.SmartspaceManager
import android.app.smartspace.SmartspaceSessionId
import android.app.smartspace.SmartspaceTargetEvent
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.os.CombinedVibration
import android.os.IBinder
import android.os.VibrationAttributes
import android.os.Vibrator
import android.os.VibratorManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowServiceManager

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
    // The system's smartspace, which the weather provider opens a session with: it sends nothing,
    // so the local weather here comes through the engine's adb weather receiver.
    ShadowServiceManager.addBinderService("smartspace", ISmartspaceManager::class.java, QuietSmartspace())
    Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.SMARTSPACE_SERVICE, SmartspaceManager(app))
    // A device with one vibrator, the one the tap haptics play on.
    Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.VIBRATOR_MANAGER_SERVICE, OneVibrator(app.getSystemService(Vibrator::class.java)!!))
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
    assertTrue(isRed(pixel(bounds.centerX().toInt(), bounds.centerY().toInt())))

    // A tap on the shape bounces it and plays the tap haptic.
    engine.onLockscreenFocalAreaTap(bounds.centerX().toInt(), bounds.centerY().toInt())
    assertTrue(engine.shapeRenderer.shapePositionAnimationController.isTapAnimationRunning)
    assertTrue(shadowOf(engine.shapeRenderer.vibrator).isVibrating)

    // Unlocked, the shape grows out over the surface and leaves the photo alone.
    engine.onKeyguardGoingAway()
    runUntil(5) { isRed(pixel(2, 2)) && !engine.shapeRenderer.isAnyAnimationRunning() }
    assertTrue(isRed(pixel(WIDTH / 2, HEIGHT - 2)))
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
    // The most weather seen over the photo in one frame, for the weather being shown.
    var weatherPixels = 0
    surface.onFrame = { weatherPixels = maxOf(weatherPixels, countNonRed()) }
    val engine = start(description)
    // The local weather turns to heavy snow.
    engine.weatherDataADBReceiver.onReceive(app, weatherIntent(state = 22))

    // The photo is drawn, with snow falling over it, that fades in and then out again.
    runUntil(10) { engine.weatherRenderer.getCurrentWeatherEffect() is SnowEffect && weatherPixels > 0 }
    assertTrue(weatherPixels < WIDTH * HEIGHT / 16 / 2)
    runUntil(10) { !engine.weatherRenderer.isWeatherEffectPlaying() }
    assertEquals(0, countNonRed())

    // It turns to heavy rain: the rain effect replaces the snow.
    weatherPixels = 0
    engine.weatherDataADBReceiver.onReceive(app, weatherIntent(state = 12))
    runUntil(10) { engine.weatherRenderer.getCurrentWeatherEffect() is RainEffect && weatherPixels > 0 }
    assertEquals(Weather.RAIN, engine.weatherRenderer.currentRenderModel!!.weather)
  }

  /** The stored photo, red, as it comes back from storage (within a few levels). */
  private fun isRed(color: Int) = Color.red(color) > 240 && Color.green(color) < 16 && Color.blue(color) < 16

  private fun countNonRed(): Int {
    var count = 0
    for (y in 0 until HEIGHT step 4) for (x in 0 until WIDTH step 4) if (!isRed(pixel(x, y))) count++
    return count
  }

  private fun weatherIntent(state: Int) =
    Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND")
      .putExtra("description", "weather")
      .putExtra("state", state)
      .putExtra("temperature", "1")
      .putExtra("use_celsius", true)

  private class OneVibrator(private val vibrator: Vibrator) : VibratorManager() {
    override fun getVibratorIds() = intArrayOf(0)

    override fun getVibrator(vibratorId: Int) = vibrator

    override fun getDefaultVibrator() = vibrator

    override fun vibrate(uid: Int, opPkg: String?, effect: CombinedVibration, reason: String?, attributes: VibrationAttributes?) {}

    override fun cancel() {}

    override fun cancel(usageFilter: Int) {}
  }

  private class QuietSmartspace : ISmartspaceManager.Stub() {
    override fun createSmartspaceSession(config: SmartspaceConfig?, sessionId: SmartspaceSessionId?, token: IBinder?) {}

    override fun notifySmartspaceEvent(sessionId: SmartspaceSessionId?, event: SmartspaceTargetEvent?) {}

    override fun requestSmartspaceUpdate(sessionId: SmartspaceSessionId?) {}

    override fun registerSmartspaceUpdates(sessionId: SmartspaceSessionId?, callback: ISmartspaceCallback?) {}

    override fun unregisterSmartspaceUpdates(sessionId: SmartspaceSessionId?, callback: ISmartspaceCallback?) {}

    override fun destroySmartspaceSession(sessionId: SmartspaceSessionId?) {}
  }

  private companion object {
    const val WIDTH = 200
    const val HEIGHT = 400
  }
}
