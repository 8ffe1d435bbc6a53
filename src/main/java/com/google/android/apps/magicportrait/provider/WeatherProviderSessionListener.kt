package com.google.android.apps.magicportrait.provider

import android.app.smartspace.SmartspaceSession
import android.app.smartspace.SmartspaceTarget
import android.util.Log
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService
import java.time.Instant

/**
 * A listener that receives weather updates from the Smartspace Manager.
 *
 * When new targets are available, it filters for weather data and notifies any listening
 * [MagicPortraitEngine]s of the new information.
 */
class WeatherProviderSessionListener(private val weatherProvider: WeatherProviderImpl) :
  SmartspaceSession.OnTargetsAvailableListener {

  /**
   * Handles new Smartspace targets.
   *
   * It filters the targets to find the one containing weather data (feature type
   * [FEATURE_WEATHER]), parses the data, and sends an update to all listening engines.
   *
   * @param targets A list of [SmartspaceTarget]s provided by the Smartspace service.
   */
  override fun onTargetsAvailable(targets: MutableList<SmartspaceTarget>) {
    // One timestamp is used for every target, so all are judged against the same moment.
    val displayedInstant = Instant.ofEpochMilli(System.currentTimeMillis())
    // The first match in list order wins. Both bounds are exclusive, so a target created or
    // expiring at exactly this millisecond is skipped.
    val weatherTarget: SmartspaceTarget? =
      targets.find {
        it.featureType == SmartspaceTarget.FEATURE_WEATHER &&
          displayedInstant.isAfter(Instant.ofEpochMilli(it.creationTimeMillis)) &&
          displayedInstant.isBefore(Instant.ofEpochMilli(it.expiryTimeMillis))
      }
    // If there is no matching target, action or extras, nothing is updated or logged.
    weatherTarget?.baseAction?.extras?.let { bundle ->
      val weatherData = WeatherData.fromBundle(bundle)
      if (weatherData != null) {
        weatherProvider.listeners.forEach { engine ->
          Log.d(MagicPortraitWallpaperService.TAG, "onWeatherChanged ${weatherData.state}")
          val locationBasedWeatherInteractor = engine.service.locationBasedWeatherInteractor
          // Captured before the repository is updated, so it holds the weather shown before this
          // update.
          locationBasedWeatherInteractor.lastShownWeatherData =
            locationBasedWeatherInteractor.locationBasedWeather.value
          locationBasedWeatherInteractor.repository.weatherData.value = weatherData
        }
      } else {
        // An incomplete bundle is dropped and engines keep their previous weather.
        Log.d(WeatherProviderImpl.TAG, "Received null weather data")
      }
    }
  }
}
