package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.FlowCollector

/** Emits WeatherEditorModel of location-based weather to the downstream flow. */
internal suspend fun FlowCollector<WeatherEditorModel>.emitLocationBasedWeather(
  weatherEditorModel: WeatherEditorModel,
) {
  // The model is passed on unchanged, including its intensity.
  emit(weatherEditorModel)
}
