package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a flow that emits a single [WeatherEditorModel] with [Weather.NONE] and zero intensity.
 */
private fun noneWeatherEditorModelFlow(): Flow<WeatherEditorModel> =
    flow {
        // Collectors get exactly one value, and the flow then completes.
        emit(WeatherEditorModel(Weather.NONE, 0f))
    }
