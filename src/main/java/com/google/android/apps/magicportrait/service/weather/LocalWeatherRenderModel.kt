/*
 * Builds the render model for the local weather layer. It measures the bitmap, asks the crop
 * helper for a matrix that places it in the viewport, and passes both to the shared factory with
 * the layer tagged as Weather.LOCAL.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather

/**
 * Returns a [WeatherRenderModel] for the location-based weather layer, using the crop matrix of
 * the given [bitmapModel].
 */
private fun EngineWeatherViewModel.localWeatherRenderModel(
    model: WeatherEditorModel,
    viewport: Size,
    bitmapModel: BitmapModel,
    containerOrientationAngle: Float,
    tinyPlanetModeEnabled: Boolean
): WeatherRenderModel {
    val bitmapSize = Size(bitmapModel.bitmap.width, bitmapModel.bitmap.height)
    // Besides the crop model and sizes, the matrix depends on the container orientation angle,
    // tiny-planet mode and the engine's additional scale.
    val transform =
        cropHelper.getCropMatrix(
            bitmapModel.cropModel,
            viewport,
            tinyPlanetModeEnabled,
            bitmapSize,
            containerOrientationAngle,
            engineInteractor.additionalScale
        )
    // The weather and intensity come from the editor model; only the transform and sizes derive
    // from the bitmap.
    return EngineWeatherViewModel.createWeatherRenderModel(
        model.weather,
        model.intensity,
        bitmapModel,
        viewport,
        transform,
        Weather.LOCAL
    )
}
