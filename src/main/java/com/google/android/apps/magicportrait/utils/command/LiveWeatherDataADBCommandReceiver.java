/*
 * Handles a debug broadcast that injects weather data. When the action matches, the extras are
 * parsed into WeatherData, the weather shown now is saved as lastShownWeatherData, and the new
 * data is written into the interactor's repository.
 */
package com.google.android.apps.magicportrait.utils.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.provider.WeatherData;

import kotlin.text.StringsKt;

public final class LiveWeatherDataADBCommandReceiver extends BroadcastReceiver {
  public LocationBasedWeatherInteractor locationBasedWeatherInteractor;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent is ignored. ignoreCase is false, so the action must match exactly, including
    // case.
    if (intent != null && StringsKt.equals(intent.getAction(), "android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND", false)) {
      // The injected interactor must be set before a matching broadcast arrives, or the accesses
      // below throw NullPointerException.
      LocationBasedWeatherInteractor locationBasedWeatherInteractor = this.locationBasedWeatherInteractor;
      WeatherData weatherData = null;
      Bundle bundle = intent.getExtras();
      if(bundle != null){
        weatherData = WeatherData.Companion.fromBundle(bundle);
      }
      // Without extras, or with incomplete ones, there is no weather data and the broadcast is
      // ignored.
      if (weatherData == null) {
        return;
      }
      Log.d("LiveWeatherDataADBCommandReceiver", "Received weather data " + weatherData);
      // The current value has to be saved before the repository is overwritten, or the previously
      // shown weather would be lost.
      locationBasedWeatherInteractor.lastShownWeatherData = (WeatherData) locationBasedWeatherInteractor.locationBasedWeather.getValue();
      locationBasedWeatherInteractor.repository.weatherData.setValue(weatherData);
    }
  }
}
