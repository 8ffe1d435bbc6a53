/*
 * Turns every WithPrev item from the upstream into the same UNLOCK animation type, whatever the
 * item holds.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import com.google.android.apps.magicportrait.utils.FlowUtils.WithPrev
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelFlow5Collector(
    private val unsafeFlow: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // This cast only checks the type; a value that is not a WithPrev throws
        // ClassCastException.
        value as WithPrev<*>
        unsafeFlow.emit(AnimationType.UNLOCK)
    }
}
