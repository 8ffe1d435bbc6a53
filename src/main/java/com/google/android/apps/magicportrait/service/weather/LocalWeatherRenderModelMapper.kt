/*
 * Builds the render model for local weather from an editor model, the window size and the
 * wallpaper bitmap. The crop helper supplies the crop matrix, using the bitmap's own pixel size as
 * the viewport.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather

internal fun EngineWeatherViewModel.toLocalWeatherRenderModel(
  weatherEditorModel: WeatherEditorModel,
  windowSize: Size,
  bitmapModel: BitmapModel,
  scale: Float,
  editorMode: Boolean,
): WeatherRenderModel {
  val viewportSize = bitmapModel.bitmap.run { Size(width, height) }
  val cropMatrix =
    cropHelper.getCropMatrix(
      bitmapModel.cropModel,
      windowSize,
      editorMode,
      viewportSize,
      scale,
      engineInteractor.additionalScale,
    )

  // The last argument marks the source as local weather.
  return EngineWeatherViewModel.createWeatherRenderModel(
    weatherEditorModel.weather,
    weatherEditorModel.intensity,
    bitmapModel,
    windowSize,
    cropMatrix,
    Weather.LOCAL,
  )
}
