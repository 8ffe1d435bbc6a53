/*
 * Merges six untyped flows into a stream of WallpaperAssetsModel values, rebuilt whenever any
 * source emits. Each source is known only by its position in the array: effect type, bitmap model,
 * weather, Float time, shape with rotation direction, then shape color model. A different order,
 * or a shorter array, fails at the casts or the index lookups.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class SpecialCombineFlow(
  val flows: Array<Flow<Any>>,
  val interactor: EditorWallpaperInteractor
) : Flow<WallpaperAssetsModel> {
  override suspend fun collect(collector: FlowCollector<WallpaperAssetsModel>) {
    // combine emits nothing until every flow has produced a value, then reuses the latest value of
    // each.
    combine(*flows) { values ->
      val effectType = values[0] as WallpaperEffectType
      val bitmap = values[1] as BitmapModel

      WallpaperAssetsModel(
        effectType = effectType,
        bitmapModel = bitmap,
        weather = values[2] as Weather,
        time = values[3] as Float,
        shape = (values[4] as ShapeAndRotationDirection).shape,
        rotationDirection =
        (values[4] as ShapeAndRotationDirection).rotationDirection,
        chipColor = (values[5] as ShapeColorModel).chipColor,
        chipSliderValue = (values[5] as ShapeColorModel).sliderValue,
        themeSeedColor = bitmap.bitmapColors?.let { colors ->
          interactor.computeThemeSeedColor(
            effectType = effectType,
            currentShape = (values[4] as ShapeAndRotationDirection).shape,
            shapeColor = (values[5] as ShapeColorModel),
            bitmapColors = colors,
          )
        }
          ?: interactor.fallbackThemeSeed
      )
    }.collect(collector)
  }
}
