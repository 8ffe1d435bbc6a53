package com.google.android.apps.magicportrait.data.repository;

import com.google.android.apps.magicportrait.provider.WeatherData;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Repository that is used to store location based weather information. */
public final class LocationBasedWeatherRepository {
  public MutableStateFlow<WeatherData> weatherData;
  /**
   * Both flows are set by the factory, and useLocalWeather starts true.
   */
  public MutableStateFlow<Boolean> useLocalWeather;

}
