/*
 * Builds a weather-effect editor: a horizontal row of selectable weather items above an intensity
 * slider. WeatherEditor collects the view model's selected weather and intensity as Compose state.
 * It hands the selection and model::selectWeather to WeatherEffectsPanel, so taps flow back
 * through that callback, while slider drags go to model::setWeatherIntensity. Label and slider
 * colors animate with 150 ms linear tweens.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.compose.animation.bounceable
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.viewmodel.WeatherEditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun WeatherEditor(
    model: WeatherEditorViewModel,
    enabled: Boolean,
    scope: CoroutineScope,
    modifier: Modifier
) {
    val selectedWeather by model.selectedWeather.collectAsState()
    // Unlike selectedWeather, this collection is given 0f as a starting value, so the slider reads
    // 0 until the first intensity arrives.
    val weatherIntensity by model.weatherIntensity.collectAsState(0f)
    // The slider is hidden only for NONE and LOCAL; picking any other weather shows it, and
    // switching back to NONE removes it again.
    val showIntensitySlider = selectedWeather != Weather.NONE && selectedWeather != Weather.LOCAL
    // Resolved here during composition because the semantics block below is not a composable scope
    // and cannot call stringResource itself.
    val weatherIntensityDesc = stringResource(R.string.weather_intensity_slider_desc)
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceBright,
                shape = RoundedCornerShape(15)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The panel gets the model's list directly, not as collected state, so only selection
        // changes drive recomposition from this call.
        WeatherEffectsPanel(
            modifier = Modifier.padding(bottom = 8.dp),
            availableWeathers = model.availableWeathers,
            selectedWeather = selectedWeather,
            onWeatherSelected = model::selectWeather,
            enabled = enabled,
            coroutineScope = scope
        )
        if (showIntensitySlider) {
            // These animated colors live inside the if, so their animation state is dropped
            // whenever the slider is hidden and starts fresh when it reappears.
            val thumbColor by animateColorAsState(
                MaterialTheme.colorScheme.primary,
                animationSpec = tween(150, easing = LinearEasing)
            )
            val inactiveTrackColor by animateColorAsState(
                MaterialTheme.colorScheme.secondaryContainer,
                animationSpec = tween(150, easing = LinearEasing)
            )
            // The active track reuses the thumb color, so the filled part of the track and the
            // thumb always match.
            val sliderColors = SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = thumbColor,
                inactiveTrackColor = inactiveTrackColor
            )
            // No valueRange is given, so the Slider uses its default 0f..1f, and every value
            // passed to setWeatherIntensity falls in that range.
            Slider(
                value = weatherIntensity,
                onValueChange = model::setWeatherIntensity,
                enabled = enabled,
                modifier = Modifier
                    .height(48.dp)
                    .padding(vertical = 8.dp)
                    .semantics {
                        contentDescription = weatherIntensityDesc
                    },
                colors = sliderColors
            )
        }
    }
}

@Composable
fun WeatherEffectsPanel(
    selectedWeather: Weather,
    onWeatherSelected: (Weather) -> Unit,
    availableWeathers: List<Weather>,
    coroutineScope: CoroutineScope,
    enabled: Boolean,
    modifier: Modifier
) {
    // The row shares the editor's surfaceBright color but uses a fully rounded pill shape.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceBright,
                shape = CircleShape
            )
    ) {
        // No key is supplied, so items are identified by position; curEffectItem below is the same
        // element as effect.
        itemsIndexed(availableWeathers) { index, effect ->
            val curEffectItem = availableWeathers[index]
            // The first item has no previous neighbour, so it gets null.
            val previous = if (index > 0) {
                availableWeathers[index - 1]
            } else {
                null
            }
            // Example with three weathers: index 0 gets next = item 1, and index 2 (the lastIndex)
            // gets next = null.
            val next = if (index < availableWeathers.lastIndex) {
                availableWeathers[index + 1]
            } else {
                null
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(64.dp)
            ) {
                // The click reports the selection first, then launches the suspend bounce
                // animation in the caller's scope, so the click handler returns without waiting
                // for the animation.
                EffectItem(
                    onClick = {
                        onWeatherSelected(effect)
                        coroutineScope.launch { curEffectItem.clickBounceAnimate() }
                    },
                    icon = effect,
                    selectedIcon = selectedWeather,
                    24.dp,
                    enabled = enabled,
                    modifier = Modifier
                        .width(64.dp)
                        .bounceable(
                            curEffectItem,
                            previous,
                            next,
                        )
                )
                val text = stringResource(effect.titleRes)
                // The label color fades between onSecondaryContainer for the selected item and
                // onSurfaceVariant for the others.
                val textColor by animateColorAsState(
                    if (selectedWeather == effect) {
                        MaterialTheme.colorScheme.onSecondaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    animationSpec = tween(150, easing = LinearEasing)
                )
                // Unlike the color, the emphasized text style switches instantly when the
                // selection changes.
                val textStyle = if (selectedWeather == effect) {
                    MaterialTheme.typography.bodySmallEmphasized
                } else {
                    MaterialTheme.typography.bodySmall
                }
                // The label's semantics are cleared so screen readers skip it.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clearAndSetSemantics { },
                    style = textStyle,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
    }
}
