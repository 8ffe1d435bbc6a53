/*
 * Builds a stream of ShapeWeatherAssetsModel from six upstream flows. A new model is emitted
 * whenever any flow emits, once all of them have emitted at least once. Each value is cast by its
 * position, so the flows array must hold, in this order: effect type, bitmap model, weather, wind
 * ratio, shape with rotation, and shape color. A wrong order fails with ClassCastException.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines the effect inputs into a ShapeWeatherAssetsModel.
internal class EditorWallpaperInteractorSpecialCombine1(
    val flows: Array<Flow<Any?>>,
    val interactor: EditorWallpaperInteractor,
) :
    Flow<ShapeWeatherAssetsModel> {
    override suspend fun collect(collector: FlowCollector<ShapeWeatherAssetsModel>) {
        combine(*flows) {
            val wallpaperEffectType = it[0] as WallpaperEffectType
            val bitmapModel = it[1] as BitmapModel
            val weather = it[2] as Weather
            // This ratio is passed on as weatherIntensity.
            val windSpeedRatio = it[3] as Float
            val (shape, rotationDirection) = (it[4] as ShapeAndRotationDirection).let { p -> p.shape to p.rotationDirection }
            // The whole ShapeColorModel is also passed to computeThemeSeedColor below, not just
            // these two fields.
            val (chipColor, sliderValue) = (it[5] as ShapeColorModel).let { m -> m.chipColor to m.sliderValue }

            val bitmapColors = bitmapModel.bitmapColors
            // The seed comes from the bitmap's wallpaper colors once they are set. Until then, the
            // interactor's fallbackThemeSeed is used, so a model is emitted even before colors
            // exist.
            val seedColor = if (bitmapColors != null) {
                EditorWallpaperInteractor.computeThemeSeedColor(
                    wallpaperEffectType, shape, it[5] as ShapeColorModel, bitmapColors,
                )
            } else {
                interactor.fallbackThemeSeed
            }

            ShapeWeatherAssetsModel(
                wallpaperEffectType = wallpaperEffectType,
                bitmapModel = bitmapModel,
                weather = weather,
                weatherIntensity = windSpeedRatio,
                shape = shape,
                shapeChipColor = chipColor,
                shapeColorSliderValue = sliderValue,
                shapeRotationDirection = rotationDirection,
                themeSeedColor = seedColor,
            )
        }.collect(collector)
    }
}
