package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the local weather render model when [selectedWeather] is [Weather.LOCAL], otherwise the
 * render model of the weather selected by the user.
 */
internal suspend fun FlowCollector<WeatherRenderModel>.emitSelectedRenderModel(
  selectedWeather: Weather,
  viewModel: EngineWeatherViewModel,
) {
  // emitAll suspends until the chosen flow completes, so only that source is forwarded and the
  // other flow is never collected.
  emitAll(
    if (selectedWeather == Weather.LOCAL) {
      viewModel.localWeatherRenderModel
    } else {
      viewModel.userSelectedWeatherRenderModel
    }
  )
}
