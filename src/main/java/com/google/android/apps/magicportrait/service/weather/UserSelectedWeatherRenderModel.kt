/*
 * Builds the render model for a user-selected weather asset. getCropMatrix takes the bitmap's
 * pixel size, the surface size, the layout direction, the horizontal offset and the engine's
 * additional scale. createWeatherRenderModel then takes that matrix along with the asset's
 * weather, intensity and bitmap.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

suspend fun EngineWeatherViewModel.userSelectedWeatherRenderModel(
    surfaceSize: Size,
    weatherModel: ShapeWeatherAssetsModel,
    offsetX: Float,
    rtlLayout: Boolean
) = EngineWeatherViewModel.createWeatherRenderModel(
    weatherModel.weather,
    weatherModel.weatherIntensity,
    weatherModel.bitmapModel,
    surfaceSize,
    this.cropHelper.getCropMatrix(
        weatherModel.bitmapModel.cropModel,
        surfaceSize,
        rtlLayout,
        Size(weatherModel.bitmapModel.bitmap.width, weatherModel.bitmapModel.bitmap.height),
        offsetX,
        this.engineInteractor.additionalScale
    ),
    weatherModel.weather
)
