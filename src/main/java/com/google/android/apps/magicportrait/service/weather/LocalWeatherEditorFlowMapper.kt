/*
 * Chooses a weather-editor stream from two flags and forwards all its values to the collector:
 * location-based weather when the first flag is false, otherwise either a carousel or a lone NONE.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

suspend fun FlowCollector<Any?>.invoke(viewModel: EngineWeatherViewModel, pair: Pair<Boolean, Boolean>) {
    emitAll(
        when {
            pair.first -> when {
                // When both flags are true, exactly one NONE is emitted and the stream completes,
                // so location-based weather is never collected on this path.
                pair.second -> flow {
                    emit(WeatherEditorModel.NONE)
                }

                // Plays the weather carousel, then continues with the location based weather.
                else -> EngineWeatherViewModel.playWeatherCarousel
                    .map { weather: Weather -> WeatherEditorModel(weather, 1f) }
                    .onCompletion { emitAll(viewModel.locationBasedWeather) }
            }

            else -> viewModel.locationBasedWeather
        }
    )
}
