package com.google.android.apps.magicportrait.service.weather

import android.graphics.Matrix
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class EngineWeatherViewModel {
    companion object {
        /**
         * Spacing between carousel steps: each weather stays up for 1300 ms, so a carousel of four
         * weathers takes 5.2 s.
         */
        private const val WEATHER_CAROUSEL_INTERVAL = 1300L

        /**
         * Plays through all of the carousel weathers, emitting each one and then waiting
         * [WEATHER_CAROUSEL_INTERVAL] milliseconds before the next.
         */
        fun playWeatherCarousel() =
            flow {
                // The flow is cold, so each collector replays the carousel from the first weather.
                // The delay also follows the last item, so completion comes 1.3 s after the final
                // emit.
                Weather.CAROUSEL_WEATHERS.forEach { weather ->
                    emit(weather)
                    delay(WEATHER_CAROUSEL_INTERVAL)
                }
            }

        /**
         * Returns a [WeatherRenderModel] based on the effect that we would like to show (e.g.
         * [Weather.RAIN]) and the layer ([zOrder]) it is rendered in. Throws
         * [IllegalStateException] if [zOrder] is a weather layer that doesn't match [weather].
         */
        fun createWeatherRenderModel(
            weather: Weather,
            intensity: Float,
            model: BitmapModel,
            viewport: Size,
            transform: Matrix,
            zOrder: Weather
        ): WeatherRenderModel {
            // Only the four weather-specific layers restrict the weather. Any other zOrder, such
            // as Weather.LOCAL, accepts every weather.
            val weatherSupported =
                when (zOrder) {
                    Weather.FOG -> weather == Weather.FOG
                    Weather.RAIN -> weather == Weather.RAIN
                    Weather.SNOW -> weather == Weather.SNOW
                    Weather.SUN -> weather == Weather.SUN
                    else -> true
                }
            // A mismatch such as RAIN drawn on the SNOW layer throws IllegalStateException here.
            check(weatherSupported)

            val segmentationModel = model.segmentationModel
            // The mask is null unless segmentation has finished loading, so the renderer gets no
            // mask while it is pending or failed.
            val segmentation =
                if (segmentationModel is SegmentationModel.Loaded) {
                    segmentationModel.bitmap
                } else {
                    null
                }
            return WeatherRenderModel(
                segmentation = segmentation,
                bitmap = model.bitmap,
                weather = weather,
                rippleEffect = null,
                intensity = intensity,
                viewport = viewport,
                transform = transform,
                zOrder = zOrder
            )
        }
    }
}
