/*
 * Treats two weather asset models as equal when their weather, intensity and bitmap model all
 * match. Any other fields are ignored in the comparison.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

class WeatherAssetsModelEquality : (ShapeWeatherAssetsModel, ShapeWeatherAssetsModel) -> Boolean {

  override fun invoke(
    oldWeatherAssetsModel: ShapeWeatherAssetsModel,
    newWeatherAssetsModel: ShapeWeatherAssetsModel,
  ): Boolean =
    oldWeatherAssetsModel.weather == newWeatherAssetsModel.weather &&
      oldWeatherAssetsModel.weatherIntensity == newWeatherAssetsModel.weatherIntensity &&
      oldWeatherAssetsModel.bitmapModel == newWeatherAssetsModel.bitmapModel
}
