/*
 * Wraps a transformLatest upstream so that each item it produces passes through
 * EngineWeatherViewModelFlow8Collector. That collector needs the view model to reach its effects
 * factory before it emits downstream.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest

class EngineWeatherViewModelFlow8(
    private val upstream: ChannelFlowTransformLatest<Any?, Any?>,
    private val viewModel: EngineWeatherViewModel
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect(
            EngineWeatherViewModelFlow8Collector(
                collector,
                viewModel
            )
        )
}
