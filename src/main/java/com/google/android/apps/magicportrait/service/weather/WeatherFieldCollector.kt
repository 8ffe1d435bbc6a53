package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class WeatherFieldCollector(
    private val downstream: FlowCollector<Weather>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a ShapeWeatherAssetsModel, null included, throws ClassCastException
        // here.
        downstream.emit((value as ShapeWeatherAssetsModel).weather)
    }
}
