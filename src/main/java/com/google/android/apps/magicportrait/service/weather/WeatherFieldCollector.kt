package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class WeatherFieldCollector(
    private val downstream: FlowCollector<Weather>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a WallpaperAssetsModel, null included, throws ClassCastException
        // here.
        downstream.emit((value as WallpaperAssetsModel).weather)
    }
}
