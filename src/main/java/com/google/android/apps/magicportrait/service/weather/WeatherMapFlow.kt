/*
 * Extension helpers that project a shape weather assets stream onto either its weather or its
 * bitmap model, one output per input, plus a collector extension that emits FORCE.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Each assets value yields its weather, and repeated values pass through without filtering.
 */
internal fun Flow<ShapeWeatherAssetsModel>.WeatherMapFlow(): Flow<Weather> = map { it.weather }

internal fun Flow<ShapeWeatherAssetsModel>.WeatherStateMapFlow(): Flow<BitmapModel> {
    return map {
        it.bitmapModel
    }
}

// Any keyguard state is turned into a forced animation.
suspend fun FlowCollector<AnimationType>.invoke(keyguardState: KeyguardState) {
    emit(
        AnimationType.FORCE
    )
}
