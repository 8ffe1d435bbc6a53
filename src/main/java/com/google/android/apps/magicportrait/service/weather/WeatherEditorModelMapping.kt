/*
 * Maps a provider weather state to a weather editor model by the state's ordinal and emits it into
 * the calling collector. Sun results are re-emitted once per value of EngineWeatherViewModel's
 * adjusted sun effect flow, while every other result is emitted once.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Emits the [WeatherEditorModel] matching the state of [weatherData]; sunny states get an
 * adjusted sun effect intensity.
 */
internal suspend fun FlowCollector<WeatherEditorModel>.emitWeatherForData(
  weatherData: WeatherData,
) {
  // Matched by the ordinal of the provider's weather state.
  val editorModel: WeatherEditorModel =
    when (weatherData.state.ordinal) {
      // The intensities of both sun entries, ordinals 1 and 3, are only inputs to
      // adjustedSunEffectIntensity below and are not emitted as they stand.
      1 -> WeatherEditorModel(Weather.SUN, WeatherEditorModel.SUNNY)
      3 -> WeatherEditorModel(Weather.SUN, WeatherEditorModel.MOSTLY_SUNNY)
      5, 6 ->
        WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.PARTLY_CLOUDY)
      7, 8 ->
        WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.MOSTLY_CLOUDY)
      9 -> WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.CLOUDY)
      10 -> WeatherEditorModel(Weather.FOG, WeatherEditorModel.HAZE_FOG_DUST_SMOKE)
      11 ->
        WeatherEditorModel(Weather.RAIN, WeatherEditorModel.DRIZZLE_INTENSITY)
      12, 18 ->
        WeatherEditorModel(Weather.RAIN, WeatherEditorModel.HEAVY_RAIN_INTENSITY)
      13 ->
        WeatherEditorModel(Weather.RAIN, WeatherEditorModel.SHOWERS_RAIN_INTENSITY)
      14,
      15,
      16,
      17 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.SCATTERED_SHOWERS_INTENSITY)
      19, 22 ->
        WeatherEditorModel(Weather.SNOW, WeatherEditorModel.HEAVY_SNOW_INTENSITY)
      20 ->
        WeatherEditorModel(Weather.SNOW, WeatherEditorModel.BLOWING_SNOW_INTENSITY)
      21 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.FLURRIES_INTENISTY)
      23, 24 ->
        WeatherEditorModel(Weather.SNOW, WeatherEditorModel.SCATTERED_SNOW_SHOWERS_INTENSITY)
      25 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.SNOW_SHOWERS_SNOW_INTENSITY)
      // Ordinals not listed, such as 0, 2, 4 and 26 to 28, reach the else branch and yield NONE.
      29 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.HEAVY_RAIN_INTENSITY)
      else -> WeatherEditorModel.NONE
    }
  // For SUN, emitAll suspends until the adjusted-intensity flow completes, so the collector may
  // receive several models, each keeping Weather.SUN but with a new intensity.
  emitAll(
    if (editorModel.weather == Weather.SUN)
      EngineWeatherViewModel.adjustedSunEffectIntensity(editorModel.intensity).map { intensity ->
        WeatherEditorModel(editorModel.weather, intensity)
      }
    else flow { emit(editorModel) }
  )
}
