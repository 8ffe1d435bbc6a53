package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

/** A collector to transform a Weather value into its corresponding index in a list of weathers. */
class WeatherIndexCollector(
  private val collector: FlowCollector<Int>,
  private val viewModel: WeatherEditorViewModel,
) : FlowCollector<Weather> {
  override suspend fun emit(value: Weather) {
    // This yields -1 for a weather not in availableWeathers. The list is read on every emission.
    val index = viewModel.availableWeathers.indexOf(value)
    collector.emit(index)
  }
}
