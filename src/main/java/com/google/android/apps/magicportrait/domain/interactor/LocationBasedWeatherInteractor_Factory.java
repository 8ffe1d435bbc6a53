/*
 * Builds the location-based weather interactor from the scoped weather repository. The interactor
 * gets a placeholder last-shown value and read-only StateFlow views of the repository's weather
 * data and local-weather flag. It therefore sees the repository's updates but can't write to those
 * flows.
 */
package com.google.android.apps.magicportrait.domain.interactor;

import com.google.android.apps.magicportrait.data.repository.LocationBasedWeatherRepository;
import com.google.android.apps.magicportrait.provider.WeatherData;
import com.google.android.apps.magicportrait.provider.WeatherData.Companion.WeatherStateIcon;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationBasedWeatherInteractor_Factory implements Provider {
  public DoubleCheck repositoryProvider;

  @Override
  public final Object get() {
    LocationBasedWeatherRepository repository = (LocationBasedWeatherRepository) repositoryProvider.get();
    LocationBasedWeatherInteractor interactor = new LocationBasedWeatherInteractor();
    interactor.repository = repository;
    WeatherStateIcon icon = WeatherStateIcon.UNKNOWN_ICON;
    // Placeholder until real weather is shown: empty text, unknown icon, false flag and zero.
    interactor.lastShownWeatherData = new WeatherData("", icon, false, 0);
    interactor.locationBasedWeather = FlowKt.asStateFlow(repository.weatherData);
    interactor.useLocalWeather = FlowKt.asStateFlow(repository.useLocalWeather);
    return interactor;
  }
}
