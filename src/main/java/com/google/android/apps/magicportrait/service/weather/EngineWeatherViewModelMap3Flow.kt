/*
 * Adapts the upstream flow held in thisUnsafeTransform: each collect wraps the downstream
 * collector in an EngineWeatherViewModelMap1Collector whose variant number depends on classId,
 * then collects the upstream into that wrapper. thisUnsafeTransform is lateinit and must be
 * assigned before collect, or collect throws UninitializedPropertyAccessException.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlyStateFlow

// classId selects which upstream flow and collector variant this instance wraps
internal class EngineWeatherViewModelMap3Flow(private val classId:Byte) : Flow<Any?> {
    lateinit var thisUnsafeTransform: Flow<Any?>
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any classId other than 0 or 1, for example 2, takes the Filter3Flow branch with variant
        // 7, while 1 requires a ReadonlyStateFlow and uses variant 3.
        if (classId.toInt() != 0) {
            val engineWeatherViewModel = thisUnsafeTransform
            if (classId.toInt()!= 1) {
                val editorWeatherRenderModel = engineWeatherViewModel as EngineWeatherViewModelFilter3Flow
                val editorWeatherRenderModel1 = EngineWeatherViewModelMap1Collector(7)
                editorWeatherRenderModel1.thisUnsafeFlow = collector
                editorWeatherRenderModel.collect(editorWeatherRenderModel1)
            }
            else {
                val storedWeather = engineWeatherViewModel as ReadonlyStateFlow<Any?>
                val storedWeatherCollector = EngineWeatherViewModelMap1Collector(3)
                storedWeatherCollector.thisUnsafeFlow = collector
                storedWeather.collect(storedWeatherCollector)
            }
            return
        }
        // classId 0 requires the upstream to be another EngineWeatherViewModelMap3Flow, or this
        // cast throws ClassCastException; it uses variant 6.
        val weatherRenderModel = thisUnsafeTransform as EngineWeatherViewModelMap3Flow
        val weatherRenderModel1 = EngineWeatherViewModelMap1Collector(6)
        weatherRenderModel1.thisUnsafeFlow = collector
        weatherRenderModel.collect(weatherRenderModel1)
    }
}
