/*
 * Picks a render-model flow by weather source and emits all its values into the given collector.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class WeatherSourceTransform(
    private val viewModel: EngineWeatherViewModel,
) {
    suspend fun invoke(
        collector: FlowCollector<WeatherRenderModel>,
        it: Weather,
    ) {
        // Only LOCAL picks the local model; every other source gets the user-selected one.
        collector.emitAll(
            if (it == Weather.LOCAL) {
                viewModel.localWeatherRenderModel
            } else {
                viewModel.userSelectedWeatherRenderModel
            }
        )
    }
}
