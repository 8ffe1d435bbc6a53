/*
 * Works as a suspend function that uses a pair of flags to pick one weather flow, then forwards
 * all of that flow's values to the given collector until the flow completes.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class WeatherSourceSelector(
    private val model: EngineWeatherViewModel
) : suspend (FlowCollector<Any?>, Pair<Boolean, Boolean>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        pair: Pair<Boolean, Boolean>
    ) {
        val (useLocalData, photoOverride) = pair
        val source: Flow<Any?> = if (useLocalData) {
            // With local data, the second flag chooses between a flow built from
            // weatherEditorBlock and the carousel mapped with kind 1. The carousel runs
            // carouselCompletionAction when it ends.
            if (photoOverride) {
                flow(weatherEditorBlock)
            } else {
                EditorModelFlow(EngineWeatherViewModel.playWeatherCarousel, 1)
                    .onCompletion(carouselCompletionAction(model))
            }
        } else {
            model.locationBasedWeather
        }
        collector.emitAll(source)
    }
}
