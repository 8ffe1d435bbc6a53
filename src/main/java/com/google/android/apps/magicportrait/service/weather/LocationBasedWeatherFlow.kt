package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.flow

/**
 * This just returns a flow that contains the given [weatherEditorModel].
 */
private fun locationBasedWeatherFlow(weatherEditorModel: WeatherEditorModel) = flow { emit(weatherEditorModel) }
