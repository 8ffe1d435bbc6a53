/*
 * Tests that weather extras sent with the adb action reach an engine's location-based weather.
 * Each test first builds an engine through `createEngine`, then sends the broadcast with `send`,
 * then reads the engine's interactor. Of the three tests, a complete set of extras replaces the
 * shown weather. An intent with no extras leaves it unchanged, and so does a sender that lacks the
 * DUMP permission.
 */
package com.google.android.apps.magicportrait.utils.command

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.provider.WeatherData.Companion.WeatherStateIcon
import com.google.android.apps.magicportrait.service.BitmapSurfaceHolder
import com.google.android.apps.magicportrait.service.MagicPortraitEngine
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService
import com.google.android.apps.magicportrait.start.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J14: weather data sent with the adb broadcast reaches the receiver that the engine factory
 * registers, and through it the location-based weather that the engine shows.
 */
@RunWith(RobolectricTestRunner::class)
class LiveWeatherDataADBCommandReceiverTest {
  private val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication

  /**
   * Installs the host before the service is built, then has the service's engine factory create an
   * engine that draws into a 20×40 bitmap. Every test calls this before its first send, so the
   * receiver exists when the broadcast goes out.
   */
  private fun createEngine(): MagicPortraitEngine {
    Host.install(app)
    val service = Robolectric.buildService(MagicPortraitWallpaperService::class.java).create().get()
    val holder = BitmapSurfaceHolder(Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888))
    return service.magicPortraitEngineFactory.create(holder, false, null, service)
  }

  /**
   * Robolectric only queues a sent broadcast on the main looper. Idling that looper runs the
   * receiver, so the assertions that follow see its effect.
   */
  private fun send(intent: Intent) {
    app.sendBroadcast(intent)
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * The temperature goes out as the string "12" and is expected back as the number 12. The state
   * extra carries the icon's id, not the enum itself.
   */
  private fun lightRain() =
    Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND")
      .putExtra("description", "Light rain")
      .putExtra("state", WeatherStateIcon.SHOWERS_RAIN.id)
      .putExtra("temperature", "12")
      .putExtra("use_celsius", true)

  @Test
  fun broadcastWeatherDataReachesTheEnginesWeather() {
    val engine = createEngine()
    val before = engine.locationBasedWeatherInteractor.lastShownWeatherData

    send(lightRain())

    // The expected value is built from the same extras: description "Light rain", icon
    // SHOWERS_RAIN, Celsius true, temperature 12.
    val weather = WeatherData("Light rain", WeatherStateIcon.SHOWERS_RAIN, true, 12)
    assertEquals(weather, engine.locationBasedWeatherInteractor.locationBasedWeather.value)
    // The application's component graph holds the same weather as the engine's interactor.
    assertEquals(weather, app.componentGraph.locationBasedWeatherInteractor.locationBasedWeather.value)
    // The broadcast changes the current weather but not the record of what was last shown.
    assertEquals(before, engine.locationBasedWeatherInteractor.lastShownWeatherData)
  }

  @Test
  fun broadcastWithoutExtrasLeavesTheWeatherAsItWas() {
    val engine = createEngine()
    send(lightRain())
    val lastShown = engine.locationBasedWeatherInteractor.lastShownWeatherData

    // This intent has only the action and no extras. The weather set by the first send must
    // survive it.
    send(Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND"))

    val weather = WeatherData("Light rain", WeatherStateIcon.SHOWERS_RAIN, true, 12)
    assertEquals(weather, engine.locationBasedWeatherInteractor.locationBasedWeather.value)
    assertEquals(lastShown, engine.locationBasedWeatherInteractor.lastShownWeatherData)
  }

  @Test
  fun broadcastFromASenderWithoutDumpLeavesTheWeatherAsItWas() {
    val engine = createEngine()
    val before = engine.locationBasedWeatherInteractor.locationBasedWeather.value
    // DUMP is denied only after the baseline is read, so `before` is the weather as it was before
    // any broadcast.
    shadowOf(app).denyPermissions(Manifest.permission.DUMP)

    send(lightRain())

    assertEquals(before, engine.locationBasedWeatherInteractor.locationBasedWeather.value)
  }
}
