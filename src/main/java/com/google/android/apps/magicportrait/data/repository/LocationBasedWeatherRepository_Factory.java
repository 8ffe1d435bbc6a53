/*
 * Builds a new weather repository on each get call. Weather data starts as an empty string, the
 * unknown icon, false and 0, and local weather starts enabled. Collectors therefore get a non-null
 * value at once.
 */
package com.google.android.apps.magicportrait.data.repository;

import com.google.android.apps.magicportrait.provider.WeatherData;
import com.google.android.apps.magicportrait.provider.WeatherData.Companion.WeatherStateIcon;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlowKt;

public final class LocationBasedWeatherRepository_Factory implements Provider {
  @Override
  public final Object get() {
    LocationBasedWeatherRepository repository = new LocationBasedWeatherRepository();
    repository.weatherData = StateFlowKt.MutableStateFlow(new WeatherData("", WeatherStateIcon.UNKNOWN_ICON, false, 0));
    repository.useLocalWeather = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    return repository;
  }
}
