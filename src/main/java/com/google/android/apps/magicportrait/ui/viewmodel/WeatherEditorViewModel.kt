/*
 * Holds the weather editor's state flows and writes the user's choices back into the editor
 * interactor's repositories. Every lateinit field must be assigned before it is first read,
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class WeatherEditorViewModel {
  lateinit var editorInteractor: EditorWallpaperInteractor
  lateinit var availableWeathers: List<Weather>
  lateinit var selectedWeather: StateFlow<Weather>
  lateinit var indexOfCurWeather: Flow<Int>
  lateinit var shouldPlayLocalWeatherAnimation: StateFlow<Boolean>
  lateinit var weatherIntensity: StateFlow<Float>
  lateinit var localWeatherData: StateFlow<WeatherData>

  fun selectWeather(weather: Weather) {
    val interactor = editorInteractor
    // Selecting the already selected weather toggles it off.
    interactor.repository.weather.update { currentWeather ->
      val newWeather = if (currentWeather == weather) Weather.NONE else weather
      // Keeps the local-weather flag in step with the weather being stored, so LOCAL turns it on
      // and any other result turns it off. For example, if the current weather is LOCAL and LOCAL
      // is selected again, the result is NONE and the flag becomes false.
      interactor.locationBasedWeatherInteractor.repository.useLocalWeather.value =
        newWeather == Weather.LOCAL
      newWeather
    }
  }

  /** The weather editor's slider sets the intensity of the selected weather. */
  fun setWeatherIntensity(intensity: Float) {
    // Stored as given; nothing here limits the value to a range.
    editorInteractor.repository.weatherIntensity.value = intensity
  }
}
