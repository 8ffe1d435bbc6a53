/*
 * Emits exactly one editor model with no weather and zero intensity to the given collector, then
 * returns.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class DefaultWeatherEditorModelEmitter {

  suspend operator fun invoke(
    collector: FlowCollector<WeatherEditorModel>,
  ) =
    collector.emit(WeatherEditorModel(Weather.NONE, 0f))
}
