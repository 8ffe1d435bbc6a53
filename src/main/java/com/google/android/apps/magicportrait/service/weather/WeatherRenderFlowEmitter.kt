/*
 * Picks one of two render-model flows on the view model by weather and forwards all its values
 * into the collector.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun EngineWeatherViewModel.emitWeatherRender(
    weatherRenderModelCollector: FlowCollector<WeatherRenderModel>,
    weather: Weather?
) {
  // emitAll suspends until the chosen flow completes.
  weatherRenderModelCollector.emitAll(
      if (weather == Weather.LOCAL) {
        localWeatherRenderModel
      } else {
        userSelectedWeatherRenderModel
      }
  )
}
