/*
 * Records into weatherIndex the index that updateEffectIndexWithGesture derives from each drag
 * amount and the selected weather index, and leaves the commit to WeatherSelectAction.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.WeatherSwipeResult
import com.google.android.apps.magicportrait.shared.model.weather.Weather

import kotlin.jvm.internal.Ref

internal class WeatherSwipeHandler(
    private val weathers: List<Weather>,
    private val weatherIndex: Ref.IntRef,
    private val selectedWeatherIndex: State<Int>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(event: PointerInputChange, dragAmount: Float) {
        val swipeResult = updateEffectIndexWithGesture(
            dragAmount,
            weathers,
            selectedWeatherIndex.value,
            null,
            WallpaperEffectType.WEATHER
        )
        // Other result types leave the pending index as it was.
        if (swipeResult is WeatherSwipeResult) {
            weatherIndex.element = swipeResult.index
        }
    }
}
