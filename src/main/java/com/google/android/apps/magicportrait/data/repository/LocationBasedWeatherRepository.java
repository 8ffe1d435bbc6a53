package com.google.android.apps.magicportrait.data.repository;

import kotlinx.coroutines.flow.StateFlowImpl;

/** Repository that is used to store location based weather information. */
public final class LocationBasedWeatherRepository {
  public StateFlowImpl weatherData;
  /**
   * Both flows are set by the factory, and useLocalWeather starts true.
   */
  public StateFlowImpl useLocalWeather;

}
