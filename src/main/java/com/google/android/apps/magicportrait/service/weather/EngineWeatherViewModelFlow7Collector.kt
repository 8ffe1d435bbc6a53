/*
 * Maps each ShapeWeatherAssetsModel to a Boolean that is true only when its weather is
 * Weather.LOCAL.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelFlow7Collector(
    private val unsafeFlow: FlowCollector<Any>
) : FlowCollector<Any> {
    /**
     * Weather is an enum (its ordinal is read elsewhere), so the reference comparison === gives
     * the same result as equality.
     */
    override suspend fun emit(value: Any) =
        unsafeFlow.emit(((value as ShapeWeatherAssetsModel).weather === Weather.LOCAL))
}
