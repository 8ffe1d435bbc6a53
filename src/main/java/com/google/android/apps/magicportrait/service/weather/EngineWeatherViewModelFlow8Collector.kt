/*
 * Attaches a rendering weather effect to each WeatherRenderModel, using the factory's
 * weatherEffectsMap as a cache that lasts between emits. On a cache hit, the stored effect is
 * reused and resized to the model's surface. On a miss, a new rain, fog, sun or snow effect is
 * built from the ordinal of the model's weather and stored. The model is then emitted downstream
 * as a copy that carries the chosen effect, which may be null.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Log
import android.util.SizeF
import com.google.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import com.google.android.wallpaper.weathereffects.graphics.fog.FogEffect
import com.google.android.wallpaper.weathereffects.graphics.fog.FogEffectConfig
import com.google.android.wallpaper.weathereffects.graphics.rain.RainEffect
import com.google.android.wallpaper.weathereffects.graphics.rain.RainEffectConfig
import com.google.android.wallpaper.weathereffects.graphics.snow.SnowEffect
import com.google.android.wallpaper.weathereffects.graphics.snow.SnowEffectConfig
import com.google.android.wallpaper.weathereffects.graphics.sun.SunEffect
import com.google.android.wallpaper.weathereffects.graphics.sun.SunEffectConfig
import com.google.android.wallpaper.weathereffects.graphics.utils.MatrixUtils
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

class EngineWeatherViewModelFlow8Collector(
    private val unsafeFlow: FlowCollector<Any>,
    private val viewModel: EngineWeatherViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val model = (value as WeatherRenderModel)
        // The factory's weatherEffectsMap, keyed by Weather, is the only state shared between
        // successive emits.
        val factory = viewModel.weatherEffectsFactory
        val foreground = model.foreground
        val background = model.background
        val weather = model.weather
        val surfaceSize = model.surfaceSize
        val matrix = model.matrix

        // This runs before the lookup, so a reused effect below already holds this model's
        // foreground and background.
        for (entry in factory.weatherEffectsMap.entries) {
            entry.value.setBitmaps(foreground, background)
        }

        // A cached effect for this weather is reused; only a miss builds a new one in the else
        // branch.
        var weatherEffect: WeatherEffectBase? =
            factory.weatherEffectsMap.get(weather)
        if (weatherEffect != null) {
            weatherEffect.setMatrix(matrix)

            val weatherEffectBase = weatherEffect
            val sizeF = SizeF(
                surfaceSize.width.toFloat(), surfaceSize.height.toFloat()
            )

            // The surface size is converted to floats, for example a 1080x2400 surface becomes
            // SizeF(1080.0, 2400.0).
            weatherEffectBase.surfaceSize = sizeF

            val inv =
                MatrixUtils.inverseMatrix

            val background = weatherEffectBase.background
            // The crop matrix is recomputed from the current surface size and the effect's own
            // background size, so a resized surface gets a fresh crop on reuse.
            weatherEffectBase.centerCropMatrix = MatrixUtils.centerCropMatrix(
                sizeF, SizeF(
                    background.width.toFloat(),
                    background.height.toFloat()
                )
            )
            // This fills the effect's existing values array from the new crop matrix, keeping the
            // two consistent.
            weatherEffectBase.centerCropMatrix.getValues(weatherEffectBase.centerCropMatrixValues)
            // Cropping and grid size are updated only after the crop matrix is set, and both use
            // the same surface size.
            weatherEffectBase.adjustCropping(sizeF)
            weatherEffectBase.updateGridSize(sizeF)

        } else {
            val foreground = model.foreground
            val background = model.background

            val weatherIntensity = model.weatherIntensity
            val surfaceSize = model.surfaceSize

            // Branches are keyed by Weather ordinal; 1 is Weather.USE_LIVE.
            when (weather.ordinal) {
                // USE_LIVE only logs an error; weatherEffect stays null from the failed lookup, so
                // nothing is cached and the model goes downstream without an effect.
                1 -> Log.e(
                    "WeatherEffectsFactory",
                    "Weather.USE_LIVE should be mapped to actual weather type before this step"
                )

                // Ordinals 0 and 6 mean no effect, but outside the editor the map is still cleared
                // below.
                0, 6 -> weatherEffect = null

                // All four effects use the background bitmap when the model has no foreground.
                // Rain and snow also take the context's main executor, unlike fog and sun.
                3 -> weatherEffect =
                    RainEffect(
                        RainEffectConfig(
                            Objects.requireNonNull(factory.context.assets),
                            factory.context.resources.displayMetrics.density
                        ),
                        if (foreground == null) background else foreground,
                        background,
                        weatherIntensity.toFloat(),
                        SizeF(
                            surfaceSize.width.toFloat(),
                            surfaceSize.height
                                .toFloat()
                        ),
                        Objects.requireNonNull(factory.context.mainExecutor)
                    )

                2 -> weatherEffect =
                    FogEffect(
                        FogEffectConfig(
                            Objects.requireNonNull(factory.context.assets),
                            factory.context.resources.displayMetrics.density
                        ),
                        if (foreground == null) background else foreground,
                        background,
                        weatherIntensity.toFloat(),
                        SizeF(
                            surfaceSize.width.toFloat(),
                            surfaceSize.height
                                .toFloat()
                        )
                    )

                5 -> weatherEffect =
                    SunEffect(
                        SunEffectConfig(
                            Objects.requireNonNull(factory.context.assets),
                            factory.context.resources.displayMetrics.density
                        ),
                        if (foreground == null) background else foreground,
                        background,
                        weatherIntensity.toFloat(),
                        SizeF(
                            surfaceSize.width.toFloat(),
                            surfaceSize.height
                                .toFloat()
                        )
                    )

                // Any ordinal outside 0 to 6 falls to the else branch and throws
                // NoWhenBranchMatchedException.
                4 -> weatherEffect =
                    SnowEffect(
                        SnowEffectConfig(
                            Objects.requireNonNull(factory.context.assets),
                            factory.context.resources.displayMetrics.density
                        ),
                        if (foreground == null) background else foreground,
                        background,
                        weatherIntensity.toFloat(),
                        SizeF(
                            surfaceSize.width.toFloat(),
                            surfaceSize.height
                                .toFloat()
                        ),
                        Objects.requireNonNull(factory.context.mainExecutor)
                    )

                else -> throw NoWhenBranchMatchedException()
            }

            // In the editor, earlier effects stay cached next to the new one. Elsewhere the map is
            // emptied first, so it ends up holding only this effect, or nothing when the effect is
            // null.
            if (!factory.isEditor) {
                factory.weatherEffectsMap.clear()
            }
            // Null results are never stored, so the next emit with the same weather takes the else
            // branch again.
            if (weatherEffect != null) {
                factory.weatherEffectsMap.put(weather, weatherEffect)
            }
        }

        // copy keeps every other field of the model. Only weatherEffect changes: it is the reused
        // effect, the newly built one, or null.
        unsafeFlow.emit(
            model.copy(
                weatherEffect = weatherEffect
            )
        )
    }

}
