package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Compiler-generated classes for inlined `map` operators from EngineWeatherViewModel.
// Each implements the Flow interface and wraps a source flow stored in 'upstream'.
class EngineWeatherViewModelSpecialInlinedMap3(val classId: Byte) : Flow<Any?> {
    /**
     * Must be assigned before collect runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upstream: Flow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            // For id 0 and any unmatched id, upstream must itself be an
            // EngineWeatherViewModelSpecialInlinedMap3, or the cast throws ClassCastException.
            0.toByte() -> (upstream as EngineWeatherViewModelSpecialInlinedMap3)
                .collect(MapCollector(6).apply { downstream = collector })
            1.toByte() -> (upstream as Flow<Any?>)
                .collect(MapCollector(3).apply { downstream = collector })
            2.toByte() -> (upstream as Flow<Any?>)
                .collect(MapCollector(4).apply { downstream = collector })
            else -> (upstream as EngineWeatherViewModelSpecialInlinedMap3)
                .collect(MapCollector(7).apply { downstream = collector })
        }
    }
}
