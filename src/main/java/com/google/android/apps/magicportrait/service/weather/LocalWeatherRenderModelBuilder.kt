/*
 * Builds the local weather render model. It first computes a crop matrix from the bitmap's own
 * size, the requested wallpaper size and the zoom. It then passes that matrix, together with the
 * editor model's weather and intensity, to the view model's factory.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather

class LocalWeatherRenderModelBuilder(private val viewModel: EngineWeatherViewModel) {

  suspend operator fun invoke(
    weatherEditorModel: WeatherEditorModel,
    wallpaperRequestedSize: Size,
    bitmapModel: BitmapModel,
    zoom: Float,
    isZoomChanged: Boolean,
  ): WeatherRenderModel {
    // 由位图原始尺寸与裁剪模型构建变换矩阵
    val originalSize =
      Size(bitmapModel.bitmap.width, bitmapModel.bitmap.height)
    // The engine's additional scale is passed along with the zoom. The matrix therefore depends on
    // the current engine state as well as on the crop model.
    val cropMatrix =
      viewModel.cropHelper.getCropMatrix(
        bitmapModel.cropModel,
        wallpaperRequestedSize,
        isZoomChanged,
        originalSize,
        zoom,
        viewModel.engineInteractor.additionalScale,
      )
    // Weather.LOCAL is always the last argument, whatever the editor model's weather is.
    return EngineWeatherViewModel.createWeatherRenderModel(
      weatherEditorModel.weather,
      weatherEditorModel.intensity,
      bitmapModel,
      wallpaperRequestedSize,
      cropMatrix,
      Weather.LOCAL,
    )
  }
}
