/*
 * Wraps the upstream flow so that collecting it passes the downstream collector through a
 * MapCollector chosen by classId. Upstream is lateinit, so it must be assigned before collect
 * runs.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelSpecialInlinedMap5(val classId: Byte) : Flow<Any?> {
    lateinit var upstream: Flow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any classId other than 0 or 1, including negative values, takes the else branch and uses
        // MapCollector(2).
        when (classId) {
            0.toByte() -> upstream
                .collect(MapCollector(8).apply { downstream = collector })
            1.toByte() -> upstream
                .collect(MapCollector(1).apply { downstream = collector })
            else -> upstream
                .collect(MapCollector(2).apply { downstream = collector })
        }
    }
}
