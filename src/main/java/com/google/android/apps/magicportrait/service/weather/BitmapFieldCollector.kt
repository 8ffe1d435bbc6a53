package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import kotlinx.coroutines.flow.FlowCollector

class BitmapFieldCollector(
    private val downstream: FlowCollector<BitmapModel>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a ShapeWeatherAssetsModel, null included, throws ClassCastException
        // here.
        downstream.emit((value as ShapeWeatherAssetsModel).bitmapModel)
    }
}
