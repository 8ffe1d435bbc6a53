/*
 * Suspends until the downstream collector accepts a single model carrying Weather.NONE at
 * intensity 0, and emits nothing else.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

/** Emits a [WeatherEditorModel] of [Weather.NONE] with intensity 0. */
internal suspend fun FlowCollector<WeatherEditorModel>.emitNoneWeatherEditorModel() {
  this.emit(
    WeatherEditorModel(
      Weather.NONE,
      0f,
    )
  )
}
