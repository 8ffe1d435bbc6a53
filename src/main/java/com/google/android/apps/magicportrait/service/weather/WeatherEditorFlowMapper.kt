/*
 * Turns a WeatherData state into a weather-editor model and emits it to the collector. A local
 * lambda maps the state's enum ordinal to a Weather kind plus an intensity constant. Unlisted
 * ordinals fall to NONE: 0, 2, 4, 26 to 28, and anything above 29. Sun results go through
 * EngineWeatherViewModel.adjustedSunEffectIntensity, whose emitted values replace the intensity.
 * Every other kind is emitted once, unchanged.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<Any?>.invoke(viewModel: EngineWeatherViewModel, data: WeatherData) {
    // The weather state is matched by its position in the state enum.
    val mapWeatherToType = { data: WeatherData ->
        when (data.state.ordinal) {
            // Ordinals 1 and 3 are the only ones mapped to SUN, so only they take the
            // adjusted-intensity path below.
            1 -> WeatherEditorModel(
                Weather.SUN,
                WeatherEditorModel.SUNNY
            )

            3 -> WeatherEditorModel(
                Weather.SUN,
                WeatherEditorModel.MOSTLY_SUNNY
            )

            5, 6 -> WeatherEditorModel(
                Weather.CLOUDS,
                WeatherEditorModel.PARTLY_CLOUDY
            )

            7, 8 -> WeatherEditorModel(
                Weather.CLOUDS,
                WeatherEditorModel.MOSTLY_CLOUDY
            )

            9 -> WeatherEditorModel(
                Weather.CLOUDS,
                WeatherEditorModel.CLOUDY
            )

            10 -> WeatherEditorModel(
                Weather.FOG,
                WeatherEditorModel.HAZE_FOG_DUST_SMOKE
            )

            11 -> WeatherEditorModel(
                Weather.RAIN,
                WeatherEditorModel.DRIZZLE_INTENSITY
            )

            // Three scattered ordinals share heavy rain: for example, ordinal 18 yields RAIN with
            // HEAVY_RAIN_INTENSITY, the same as 12 and 29.
            12, 18, 29 -> WeatherEditorModel(
                Weather.RAIN,
                WeatherEditorModel.HEAVY_RAIN_INTENSITY
            )

            13 -> WeatherEditorModel(
                Weather.RAIN,
                WeatherEditorModel.SHOWERS_RAIN_INTENSITY
            )
            14, 15, 16, 17 -> WeatherEditorModel(
                Weather.RAIN,
                WeatherEditorModel.SCATTERED_SHOWERS_INTENSITY
            )

            19, 22 -> WeatherEditorModel(
                Weather.SNOW,
                WeatherEditorModel.HEAVY_SNOW_INTENSITY
            )

            20 -> WeatherEditorModel(
                Weather.SNOW,
                WeatherEditorModel.BLOWING_SNOW_INTENSITY
            )

            21 -> WeatherEditorModel(
                Weather.SNOW,
                WeatherEditorModel.FLURRIES_INTENISTY
            )

            23, 24 -> WeatherEditorModel(
                Weather.SNOW,
                WeatherEditorModel.SCATTERED_SNOW_SHOWERS_INTENSITY
            )

            25 -> WeatherEditorModel(
                Weather.SNOW,
                WeatherEditorModel.SNOW_SHOWERS_SNOW_INTENSITY
            )

            else -> WeatherEditorModel.NONE
        }
    }
    emitAll(
        when {
            // The lambda depends only on data, so each call here and below picks the same branch
            // for the same input.
            mapWeatherToType(
                data
            ).weather == Weather.SUN -> {
                // The raw sun constant is not emitted directly. It is handed to
                // adjustedSunEffectIntensity, and each value that flow emits becomes a new SUN
                // model.
                val intensityInt = EngineWeatherViewModel.adjustedSunEffectIntensity(
                    mapWeatherToType(
                        data
                    ).intensity
                )
                val weatherModel = mapWeatherToType(
                    data
                )
                intensityInt.map { intensity ->
                    WeatherEditorModel(weatherModel.weather, intensity)
                }
            }

            else -> {
                val weatherModel = mapWeatherToType(
                    data
                )
                // Non-sun kinds, including NONE, emit exactly one model and then complete.
                flow {
                    emit(weatherModel)
                }
            }
        }
    )
}
