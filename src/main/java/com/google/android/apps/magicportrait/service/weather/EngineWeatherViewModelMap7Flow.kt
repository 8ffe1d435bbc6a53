/*
 * Wraps the downstream collector in an EngineWeatherViewModelMap7Collector, gives that wrapper an
 * owner object, and collects the upstream flow into it. Both thisUnsafeTransform and owner are
 * lateinit and must be set before collect, or collect throws UninitializedPropertyAccessException.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest

// classId selects the upstream flow type and the owner handed to the collector
internal class EngineWeatherViewModelMap7Flow(private val classId:Byte) : Flow<Any?> {
        lateinit var thisUnsafeTransform: Flow<Any?>
        /**
         * A nonzero classId requires a WeatherEditorModel here and 0 requires an
         * EngineWeatherViewModel; the wrong type fails its cast inside collect.
         */
        lateinit var owner:Any           //EngineWeatherViewModel or WeatherEditorModel
        override suspend fun collect(collector: FlowCollector<Any?>) {
            val engineWeatherViewModel = thisUnsafeTransform
            // Nonzero ids, for example 1, pair a SafeFlow upstream with collector variant 1;
            // classId 0 pairs a ChannelFlowTransformLatest upstream with variant 0.
            if (classId.toInt()!= 0) {
                val safeFlow = engineWeatherViewModel as SafeFlow<Any?>
                val weatherEditorModel = EngineWeatherViewModelMap7Collector(1)
                weatherEditorModel.thisUnsafeFlow = collector
                weatherEditorModel.owner = owner as WeatherEditorModel
                safeFlow.collect(weatherEditorModel)
            }
            else {
                val engineWeatherViewModel1 = engineWeatherViewModel as ChannelFlowTransformLatest<Any?, Any?>
                val engineWeatherViewModel2 =
                    EngineWeatherViewModelMap7Collector(0)
                engineWeatherViewModel2.thisUnsafeFlow = collector
                engineWeatherViewModel2.owner = owner as EngineWeatherViewModel
                engineWeatherViewModel1.collect(engineWeatherViewModel2)
            }
        }
}
