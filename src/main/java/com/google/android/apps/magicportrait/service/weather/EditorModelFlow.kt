/*
 * Wraps an upstream flow. Each collect subscribes to that flow once through the collector that
 * kind selects. Kinds 0 to 3 each have their own collector, and any other value falls through to
 * EditorFallbackCollector.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditorModelFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {

    // kind selects which mapping or filter is applied to the upstream values
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(EditorModelCollector(collector))
            1 -> upstream.collect(LocalEditorCollector(collector))
            2 -> upstream.collect(CarouselFilterCollector(collector))
            3 -> upstream.collect(CarouselSecondFilterCollector(collector))
            else -> upstream.collect(EditorFallbackCollector(collector))
        }
    }
}
