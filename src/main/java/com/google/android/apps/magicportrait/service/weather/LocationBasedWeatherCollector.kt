/*
 * Turns a stream of progress values into editor models that keep the weather type fixed at
 * construction, using each progress value directly as the intensity.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.FlowCollector

/** Maps the weather progress to the [WeatherEditorModel.intensity]. */
private class LocationBasedWeatherCollector(
  private var downstream: FlowCollector<WeatherEditorModel>,
  private var weatherEditorModel: WeatherEditorModel,
) : FlowCollector<Float> {

  override suspend fun emit(weatherProgress: Float) {
    downstream.emit(WeatherEditorModel(weatherEditorModel.weather, weatherProgress))
  }
}
