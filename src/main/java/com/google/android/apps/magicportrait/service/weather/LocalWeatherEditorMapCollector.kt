/*
 * Wraps each incoming Weather in a WeatherEditorModel with a fixed 1.0f and forwards it
 * downstream, one emission per input.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class LocalWeatherEditorMapCollector(
  private val downstream: FlowCollector<WeatherEditorModel>
) : FlowCollector<Weather> {
  override suspend fun emit(value: Weather) {
    // The second argument is 1.0f on every call, whatever the input weather.
    val findValue = WeatherEditorModel(value, 1.0f)
    downstream.emit(findValue)
  }
}
