/*
 * Passes each AnimationType through unchanged, logging it at debug level under the
 * EngineWeatherViewModel tag before forwarding it.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Log
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelFlow6Collector(
    private val unsafeFlow: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not an AnimationType throws ClassCastException here, before anything is
        // logged or emitted.
        val animationType = (value as AnimationType)
        Log.d(
            "EngineWeatherViewModel",
            "onKeyguardStateChangeAnimationType $animationType"
        )
        unsafeFlow.emit(animationType)
    }
}
