/*
 * Runs an upstream flow through one step chosen by classId before it reaches the caller's
 * collector. The mapping is 0 to collector step 0, 1 to step 5, and any other value to step 9. For
 * example, classId 1 turns each ShapeWeatherAssetsModel into its bitmapModel. unsafeTransform5
 * must be assigned before collect runs, or the lateinit read throws.
 */
package com.google.android.apps.magicportrait.service.weather

import java.lang.invoke.VarHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelMapFlow1(private val classId: Byte) : Flow<Any?> {
    /**
     * Upstream source; every branch of collect reads it and collects through the wrapping
     * collector.
     */
    lateinit var unsafeTransform5: EngineWeatherViewModelMapFlow5

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(classId){
            0.toByte() ->{
                val unsafeTransform = unsafeTransform5
                val flowCollector = EngineWeatherViewModelMapFlow1Collector(0)
                flowCollector.unsafeFlow = collector
                // Keeps the unsafeFlow store from being reordered after stores made while the
                // collector is handed to the upstream flow.
                VarHandle.storeStoreFence()
                unsafeTransform.collect(flowCollector)
            }
            1.toByte() ->{
                val unsafeTransform = unsafeTransform5
                val flowCollector = EngineWeatherViewModelMapFlow1Collector(5)
                flowCollector.unsafeFlow = collector
                VarHandle.storeStoreFence()
                unsafeTransform.collect(flowCollector)
            }
            else ->{
                val unsafeTransform = unsafeTransform5
                val flowCollector = EngineWeatherViewModelMapFlow1Collector(9)
                flowCollector.unsafeFlow = collector
                VarHandle.storeStoreFence()
                unsafeTransform.collect(flowCollector)
            }
        }
    }
}
