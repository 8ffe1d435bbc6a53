package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform

/** Combines the editor's effect, bitmap, weather and shape flows into [ShapeWeatherAssetsModel]s. */
internal fun EditorWallpaperInteractor.combinedShapeWeatherFlow(
  effectType: Flow<WallpaperEffectType>,
  bitmapModel: Flow<BitmapModel>,
  weather: Flow<Weather>,
  weatherOpacityValue: Flow<Float>,
  shapeAndRotationDirection: Flow<ShapeAndRotationDirection>,
  shapeColorModel: Flow<ShapeColorModel>,
): Flow<ShapeWeatherAssetsModel> =
  combineTransform(
    effectType,
    bitmapModel,
    weather,
    weatherOpacityValue,
    shapeAndRotationDirection,
    shapeColorModel,
  ) { values ->
    combineShapeWeatherTransform(
      interactor = this@combinedShapeWeatherFlow,
      effectType = values[0] as WallpaperEffectType,
      bitmapModel = values[1] as BitmapModel,
      weather = values[2] as Weather,
      weatherOpacityValue = values[3] as Float,
      shapeAndRotationDirection = values[4] as ShapeAndRotationDirection,
      shapeColorModel = values[5] as ShapeColorModel,
    )
  }
