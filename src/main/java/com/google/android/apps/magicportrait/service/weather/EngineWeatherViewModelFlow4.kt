/*
 * Adapts one of three upstream flows into a Flow<Any> by collecting it through a wrapping
 * collector that forwards into the downstream collector. Both the upstream's cast and the choice
 * of wrapper follow from classId, which is fixed at construction.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SafeFlow

class EngineWeatherViewModelFlow4(
    private val upstream: Flow<*>,
    private val classId: Int
) : Flow<Any> {
    // classId selects which upstream type and collector this instance stands for.
    override suspend fun collect(collector: FlowCollector<Any>) {
        // If classId does not match the upstream's real type, the cast throws ClassCastException
        // when collection starts.
        when (classId) {
            0 -> ((upstream as EngineWeatherViewModelFlow2).collect(EngineWeatherViewModelFlow4Collector(collector)))
            1 -> ((upstream as SafeFlow<*>).collect(EngineWeatherViewModelFilter3Collector(collector)))
            else -> ((upstream as EngineWeatherViewModelFlow4)
                .collect(EngineWeatherViewModelFlow5Collector(collector)))
        }
    }
}
