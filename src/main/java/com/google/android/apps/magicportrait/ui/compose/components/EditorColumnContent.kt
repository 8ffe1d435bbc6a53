/*
 * Builds the column shown with the editor: a weather tooltip, the animated editor panel and the
 * effect selector. The temperature is converted between Celsius and Fahrenheit to match the unit
 * the default format locale prefers, formatted with ICU and placed into a localized sentence.
 * isEditorVisible is shared state: the selector's callbacks set or toggle it, and the middle
 * AnimatedVisibility reads it to show the editor or shrink and fade it out.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.EditorColumnContent(
    displayLocalWeatherTooltip: Boolean,
    viewModel: MagicPortraitViewModel,
    localWeather: State<WeatherData>,
    bottomSheetWidth: State<Dp>,
    useDarkText: Boolean,
    isEditorVisible: MutableState<Boolean>,
    weatherAndShapeAssetsAvailable: Boolean,
    bounceableAnimationCoroutineScope: CoroutineScope,
    isLargeHorizontalScreen: Boolean,
    wallpaperEffectType: State<WallpaperEffectType>,
) {
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    // Declared var because the Celsius branch below overwrites it when the stored reading is in
    // Fahrenheit.
    var temperature = localWeather.value.temperature
    val useCelsius = localWeather.value.useCelsius
    // This locale only drives how the number and unit symbol are written; which unit is used comes
    // from the format locale read next, so the two can differ.
    val locale =
        if (LocalConfiguration.current.locales.isEmpty()) {
          Locale.getDefault()
        } else {
          LocalConfiguration.current.locales[0]
        }
    val measureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
    val formatLocale = Locale.getDefault(Locale.Category.FORMAT)
    // Regional unit preference first, otherwise the unit the locale uses for weather.
    var temperatureUnit: String? = formatLocale.getUnicodeLocaleType("mu")
    if (temperatureUnit == null) {
      // With no explicit preference, ICU is asked which unit the locale uses for weather by
      // formatting 1 °C with weather usage and reading the identifier of the resulting output
      // unit.
      temperatureUnit =
          NumberFormatter.with()
              .usage("weather")
              .unit(MeasureUnit.CELSIUS)
              .locale(formatLocale)
              .format(1L)
              .outputUnit
              .identifier
      // The "mu" extension value is limited to eight characters, so any Fahrenheit identifier is
      // cut to "fahrenhe" so that one branch below handles both sources.
      if (temperatureUnit.startsWith("fahrenhe")) {
        temperatureUnit = "fahrenhe"
      }
    }
    val formattedTemperature =
        when (temperatureUnit) {
          "celsius" -> {
            if (!useCelsius) {
              // A stored 68 °F becomes (68 - 32) * 5 / 9 = 20 before being formatted as Celsius.
              temperature = (temperature - 32) * 5 / 9
            }
            measureFormat.format(Measure(temperature, MeasureUnit.CELSIUS))
          }
          "fahrenhe" -> {
            // A stored 20 °C becomes 20 * 9 / 5 + 32 = 68 °F; a Fahrenheit reading passes through
            // unchanged.
            val fahrenheit = if (useCelsius) temperature * 9 / 5 + 32 else temperature
            measureFormat.format(Measure(fahrenheit, MeasureUnit.FAHRENHEIT))
          }
          else -> {
            // Any other preference, such as kelvin, leaves the value unconverted and formats it in
            // the unit it was stored in.
            Log.w("TemperatureUtils", "Unsupported temperature unit")
            measureFormat.format(
                Measure(temperature, if (useCelsius) MeasureUnit.CELSIUS else MeasureUnit.FAHRENHEIT)
            )
          }
        }!!
    val weatherInformation =
        if (localWeather.value.description.isEmpty()) {
          stringResource(R.string.local_weather_information_error)
        } else {
          stringResource(
              R.string.local_weather_information,
              localWeather.value.description.lowercase(Locale.ROOT),
              formattedTemperature,
          )
        }

    AnimatedVisibility(
        visible = displayLocalWeatherTooltip,
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
    ) {
      // Width is capped to the bottom sheet width, and the colour follows useDarkText so the text
      // contrasts with what is behind it.
      Text(
          text = weatherInformation,
          modifier = Modifier.widthIn(max = bottomSheetWidth.value),
          color = if (useDarkText) Color.Black else Color.White,
      )
    }

    AnimatedVisibility(
        visible = isEditorVisible.value,
        exit = shrinkVertically().plus(fadeOut()),
    ) {
      // The returned content lambda is invoked with this inner AnimatedVisibility scope, so its
      // animations follow the editor's enter and exit.
      AnimatedEditorContent(
          bottomSheetWidth,
          viewModel,
          wallpaperEffectType,
          weatherAndShapeAssetsAvailable,
          bounceableAnimationCoroutineScope,
          isLargeHorizontalScreen,
      )(this)
    }

    // Of the last two callbacks, the first only opens the editor and the second toggles it open or
    // closed.
    EditorSelector(
        wallpaperEffectType.value,
        { selectEffectType(viewModel, it) },
        isEditorVisible.value,
        { isEditorVisible.value = true },
        { isEditorVisible.value = !isEditorVisible.value },
        bounceableAnimationCoroutineScope,
        Modifier.padding(bottom = 8.dp).consumeHorizontalDragGestures(),
    )
  }
}
