/*
 * Forwards every value from one of two render-model flows: the local flow for Weather.LOCAL,
 * otherwise the user-selected flow, until the chosen flow completes.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.specialFlatMapLatestWeather(
  it: Weather,
  localWeatherRenderModel: Flow<WeatherRenderModel?>,
  userSelectedWeatherRenderModel: Flow<WeatherRenderModel?>,
): Unit =
  emitAll(if (it == Weather.LOCAL) localWeatherRenderModel else userSelectedWeatherRenderModel)
