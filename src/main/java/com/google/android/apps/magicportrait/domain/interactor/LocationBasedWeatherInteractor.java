/*
 * Holds the weather repository, the last weather data shown, and two state flows: one for a flag
 * about local weather and one for location-based weather. No logic sits here.
 */
package com.google.android.apps.magicportrait.domain.interactor;

import com.google.android.apps.magicportrait.data.repository.LocationBasedWeatherRepository;
import com.google.android.apps.magicportrait.provider.WeatherData;

import kotlinx.coroutines.flow.StateFlow;

public final class LocationBasedWeatherInteractor {

  public LocationBasedWeatherRepository repository;

  public WeatherData lastShownWeatherData;
  public StateFlow<Boolean> useLocalWeather;
  public StateFlow<WeatherData> locationBasedWeather;

  public static void getLastShownWeatherData$annotations() {}
}
