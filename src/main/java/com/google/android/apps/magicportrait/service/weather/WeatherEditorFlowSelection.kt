package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Emits the location-based weather unless [isLocationOverridden] is set; then emits either a
 * fixed model or, when [isCarouselDisabled] is not set, the weather carousel.
 */
internal suspend fun FlowCollector<WeatherEditorModel>.emitWeatherEditorFlow(
  isLocationOverridden: Boolean,
  isCarouselDisabled: Boolean,
  viewModel: EngineWeatherViewModel,
) {
  emitAll(
    if (isLocationOverridden) {
      if (isCarouselDisabled) {
        // An overridden location with the carousel disabled gives a single NONE and never
        // location-based weather.
        flow { emit(WeatherEditorModel.NONE) }
      } else {
        // The local editor model action runs before the first carousel value, and every carousel
        // weather gets intensity 1.
        EngineWeatherViewModel.playWeatherCarousel
          .map { weather -> WeatherEditorModel(weather, 1f) }
          .onStart { viewModel.localWeatherEditorModelAction() }
      }
    } else {
      viewModel.locationBasedWeather
    }
  )
}
