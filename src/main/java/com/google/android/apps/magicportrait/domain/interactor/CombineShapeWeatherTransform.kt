/*
 * Turns one snapshot of the combined editor values into a single ShapeWeatherAssetsModel and emits
 * it, so each call inside a combineTransform block yields exactly one emission. The shape and
 * rotation direction come from ShapeAndRotationDirection, and the chip color and slider value come
 * from ShapeColorModel.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

/** Builds a [ShapeWeatherAssetsModel] from the latest combined values and emits it. */
internal suspend fun FlowCollector<ShapeWeatherAssetsModel>.combineShapeWeatherTransform(
  interactor: EditorWallpaperInteractor,
  effectType: WallpaperEffectType,
  bitmapModel: BitmapModel,
  weather: Weather,
  weatherOpacityValue: Float,
  shapeAndRotationDirection: ShapeAndRotationDirection,
  shapeColorModel: ShapeColorModel,
) {
  val shape = shapeAndRotationDirection.shape
  val rotationDirection = shapeAndRotationDirection.rotationDirection
  val chipColor = shapeColorModel.chipColor
  val sliderValue = shapeColorModel.sliderValue
  // The seed color is computed from the bitmap's extracted colors only when bitmapColors is
  // non-null. Until then, the interactor's fallbackThemeSeed is used. An example is the first
  // BitmapModel that setEditorBitmapAndForegroundManually publishes, which has no colors yet.
  val themeSeedColor =
    bitmapModel.bitmapColors?.let {
      EditorWallpaperInteractor.computeThemeSeedColor(
        wallpaperEffectType = effectType,
        shape = shape,
        shapeColorModel = shapeColorModel,
        bitmapColors = it,
      )
    } ?: interactor.fallbackThemeSeed
  // One model is emitted per combined update. The shape color slider value becomes
  // shapeColorSliderValue, while the weather opacity is passed through as weatherIntensity.
  ShapeWeatherAssetsModel(
      wallpaperEffectType = effectType,
      bitmapModel = bitmapModel,
      weather = weather,
      weatherIntensity = weatherOpacityValue,
      shape = shape,
      shapeChipColor = chipColor,
      shapeColorSliderValue = sliderValue,
      shapeRotationDirection = rotationDirection,
      themeSeedColor = themeSeedColor,
    )
    .let { shapeWeatherAssetsModel -> emit(shapeWeatherAssetsModel) }
}
