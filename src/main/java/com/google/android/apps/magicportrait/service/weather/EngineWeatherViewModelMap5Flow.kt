/*
 * Wraps the downstream collector in an EngineWeatherViewModelMap1Collector and collects
 * thisUnsafeTransform into it; classId picks the wrapper's variant, and thisUnsafeTransform must
 * be set before collect.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// classId selects which collector variant maps the upstream flow
internal class EngineWeatherViewModelMap5Flow(private val classId:Byte) : Flow<Any?> {
    lateinit var thisUnsafeTransform: Flow<Any?>
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val engineWeatherViewModel = thisUnsafeTransform
        // Any nonzero classId, for example 1 or 5, gives variant 2, and only 0 gives variant 8;
        // the upstream is never cast here.
        if(classId.toInt()!= 0) {
            val storedWeather = EngineWeatherViewModelMap1Collector(2)
            storedWeather.thisUnsafeFlow = collector
            engineWeatherViewModel.collect(storedWeather)
        }
        else {
            val engineWeatherViewModel1 = EngineWeatherViewModelMap1Collector(8)
            engineWeatherViewModel1.thisUnsafeFlow = collector
            engineWeatherViewModel.collect(engineWeatherViewModel1)
        }
    }
}
