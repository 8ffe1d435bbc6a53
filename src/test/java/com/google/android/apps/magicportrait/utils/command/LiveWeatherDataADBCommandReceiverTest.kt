package com.google.android.apps.magicportrait.utils.command

import android.app.Application
import android.content.Intent
import com.google.android.apps.magicportrait.data.repository.LocationBasedWeatherRepository
import com.google.android.apps.magicportrait.data.repository.`LocationBasedWeatherRepository_Factory$InstanceHolder`
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor_Factory
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.provider.WeatherData.Companion.WeatherStateIcon
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J14: weather data sent through the adb broadcast lands in the location-based weather repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveWeatherDataADBCommandReceiverTest {
  @Test
  fun broadcastWeatherDataReachesTheRepository() {
    // Wired as ApplicationGraphInitializer wires the weather repository and interactor, and as the
    // engine factory hands the interactor to the receiver.
    val repositoryProvider =
      DoubleCheck.provider<Any>(`LocationBasedWeatherRepository_Factory$InstanceHolder`.INSTANCE as Provider<Any>) as DoubleCheck<*>
    val interactor =
      LocationBasedWeatherInteractor_Factory().apply { this.repositoryProvider = repositoryProvider }.get()
        as LocationBasedWeatherInteractor
    val receiver = LiveWeatherDataADBCommandReceiver().apply { locationBasedWeatherInteractor = interactor }
    val before = interactor.locationBasedWeather.value

    receiver.onReceive(
      RuntimeEnvironment.getApplication(),
      Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND")
        .putExtra("description", "Light rain")
        .putExtra("state", WeatherStateIcon.SHOWERS_RAIN.id)
        .putExtra("temperature", "12")
        .putExtra("use_celsius", true),
    )

    val repository = repositoryProvider.get() as LocationBasedWeatherRepository
    assertEquals(WeatherData("Light rain", WeatherStateIcon.SHOWERS_RAIN, true, 12), repository.weatherData.value)
    assertEquals(repository.weatherData.value, interactor.locationBasedWeather.value)
    assertEquals(before, interactor.lastShownWeatherData)
  }
}
