/*
 * Wraps an upstream flow so that each collect hands the downstream collector and a model to a
 * MappedWeatherCollector, with the model's type chosen by classId.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedWeatherFlow(private val classId: Byte) : Flow<Any?> {

    /**
     * This must be assigned before collect is called; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upstream: Flow<Any?>
    var owner: Any? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 casts owner to EngineWeatherViewModel and any other value casts it to
        // WeatherEditorModel, so a null or mismatched owner throws before any value is collected.
        when (this.classId.toInt()) {
            0 ->
                this.upstream.collect(MappedWeatherCollector(0).also {
                    it.collector = collector
                    it.model = owner as EngineWeatherViewModel
                })
            else ->
                this.upstream.collect(MappedWeatherCollector(1).also {
                    it.collector = collector
                    it.model = owner as WeatherEditorModel
                })
        }
    }
}
