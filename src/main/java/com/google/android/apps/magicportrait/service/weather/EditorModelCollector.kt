/*
 * Casts each incoming value to WeatherData, maps it to a WeatherEditorModel by the ordinal of its
 * state, and emits the result to the wrapped collector. EditorModelFlow uses it when its kind is
 * 0.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

class EditorModelCollector(
    private val downstream: FlowCollector<WeatherEditorModel>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or any value of another type fails this cast, and the exception ends the
        // collection.
        val data = value as WeatherData
        // The match uses the enum's ordinal position rather than its constants, so reordering that
        // enum changes the result. For example, ordinal 7 or 8 gives CLOUDS with MOSTLY_CLOUDY,
        // and an ordinal with no branch, such as 0 or 2, gives WeatherEditorModel.NONE.
        val model = when (data.state.ordinal) {
            1 -> WeatherEditorModel(Weather.SUN, WeatherEditorModel.SUNNY)
            3 -> WeatherEditorModel(Weather.SUN, WeatherEditorModel.MOSTLY_SUNNY)
            20 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.BLOWING_SNOW_INTENSITY)
            5, 6 -> WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.PARTLY_CLOUDY)
            7, 8 -> WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.MOSTLY_CLOUDY)
            9 -> WeatherEditorModel(Weather.CLOUDS, WeatherEditorModel.CLOUDY)
            10 -> WeatherEditorModel(Weather.FOG, WeatherEditorModel.HAZE_FOG_DUST_SMOKE)
            11 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.DRIZZLE_INTENSITY)
            12 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.HEAVY_RAIN_INTENSITY)
            13 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.SHOWERS_RAIN_INTENSITY)
            14, 15 -> WeatherEditorModel(Weather.RAIN, WeatherEditorModel.SCATTERED_SHOWERS_INTENSITY)
            22 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.HEAVY_SNOW_INTENSITY)
            23, 24 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.SCATTERED_SNOW_SHOWERS_INTENSITY)
            25 -> WeatherEditorModel(Weather.SNOW, WeatherEditorModel.SNOW_SHOWERS_SNOW_INTENSITY)
            else -> WeatherEditorModel.NONE
        }
        downstream.emit(model)
    }
}
