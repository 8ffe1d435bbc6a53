package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Custom flow to map the selected weather to an integer index using predefined available weather
 * options.
 */
class WeatherIndexFlow(
  private val weatherFlow: StateFlow<Weather>,
  private val viewModel: WeatherEditorViewModel,
) : Flow<Int> {
  /**
   * This never completes on its own, because collecting a StateFlow only ends on cancellation. It
   * emits one index per distinct weather.
   */
  override suspend fun collect(collector: FlowCollector<Int>) {
    weatherFlow.collect(WeatherIndexCollector(collector, viewModel))
  }
}
