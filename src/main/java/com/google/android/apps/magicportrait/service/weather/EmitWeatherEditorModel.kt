/*
 * Forwards a non-null weather editor model into a collector of nullable models.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<WeatherEditorModel?>.emitWeatherEditorModel(
  weatherEditorModel: WeatherEditorModel,
) {
  emit(weatherEditorModel)
}
