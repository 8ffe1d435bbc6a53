/*
 * Builds a weather render model from the user's chosen weather assets. It reads the asset bitmap's
 * size, asks the view model's crop helper for a crop matrix fitted to the surface, and hands
 * everything to EngineWeatherViewModel.createWeatherRenderModel.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

internal class UserSelectedWeatherRenderModelFunction(private val viewModel: EngineWeatherViewModel) : suspend (Size, ShapeWeatherAssetsModel, Float, Boolean) -> WeatherRenderModel? {
   override suspend fun invoke(size: Size, assets: ShapeWeatherAssetsModel, amount: Float, enabled: Boolean): WeatherRenderModel? {
      val bitmapModel = assets.bitmapModel
      // The size comes from the bitmap's pixel dimensions, not from its crop model.
      val bitmapSize = Size(bitmapModel.bitmap.width, bitmapModel.bitmap.height)
      val weather = assets.weather
      val weatherIntensity = assets.weatherIntensity
      // The matrix also depends on amount, enabled and the engine interactor's additional scale.
      val cropMatrix = viewModel.cropHelper.getCropMatrix(bitmapModel.cropModel, size, enabled, bitmapSize, amount, viewModel.engineInteractor.additionalScale)
      // The user's selection doubles as the editor selection.
      return EngineWeatherViewModel.createWeatherRenderModel(weather, weatherIntensity, bitmapModel, size, cropMatrix, weather)
   }
}
