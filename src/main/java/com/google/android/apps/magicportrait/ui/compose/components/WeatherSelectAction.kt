/*
 * Commits the weather index chosen by WeatherSwipeHandler: when it differs from the selected
 * index, the matching weather goes to the weather editor view model and a bounce animation runs in
 * scope.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WeatherSelectAction(
    private val weatherIndex: Ref.IntRef,
    private val weathers: List<Weather>,
    private val viewModel: MagicPortraitViewModel,
    private val scope: CoroutineScope,
    private val selectedWeatherIndex: State<Int>
) : () -> Unit {
    override fun invoke() {
        if (selectedWeatherIndex.value != weatherIndex.element) {
            val selectedWeather = weathers[weatherIndex.element]
            viewModel.weatherEditorViewModel.selectWeather(selectedWeather)
            // The animated item comes from Weather.AVAILABLE_WEATHERS, not from the weathers list,
            // at the same index.
            scope.launch { Weather.AVAILABLE_WEATHERS[weatherIndex.element].clickBounceAnimate() }
        }
    }
}
