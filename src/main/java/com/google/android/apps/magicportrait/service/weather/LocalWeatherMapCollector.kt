/*
 * Adapts a flow of weather values into editor models, passing each incoming value downstream at
 * once with full intensity 1, one output per input.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [Weather] to a [WeatherEditorModel] with intensity 1. */
private class LocalWeatherMapCollector(
  private var downstream: FlowCollector<WeatherEditorModel>
) : FlowCollector<Weather> {

  override suspend fun emit(value: Weather) {
    downstream.emit(
      WeatherEditorModel(
        value,
        1f,
      )
    )
  }
}
