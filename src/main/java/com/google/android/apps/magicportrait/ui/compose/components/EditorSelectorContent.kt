/*
 * Composes the body of an animated-visibility block as a centered column holding a weather line,
 * an editor panel and an effect selector. The weather temperature is converted between Celsius and
 * Fahrenheit to the unit the locale prefers, then formatted into a string resource; an error
 * string is used when the description is empty. The weather line fades with effectEnabled, the
 * editor panel follows showEditor, and the selector is always emitted. showEditor is shared state:
 * it drives the panel and the selector, and the remembered open and toggle lambdas write it. Each
 * startReplaceGroup is paired with end(false), and the node begun by startReusableNode is closed
 * by end(true).
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.util.Log
import androidx.compose.animation.`AnimatedVisibility$1`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.AnimateAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.`shrinkVertically$default`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class EditorSelectorContent(
    private val effectEnabled: Boolean,
    private val model: MagicPortraitViewModel,
    private val editorScope: CoroutineScope,
    private val weather: State<WeatherData>,
    private val expandAnimation: AnimateAsState,
    private val showEditor: MutableState<Boolean>,
    private val effectType: MutableState<WallpaperEffectType>,
    private val shuffleEnabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val shuffleContextAvailable: Boolean,
) :
    Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: GapComposer,
        i: Int,
    ): Unit {
        // Emits the column node that hosts the weather line, the editor and the selector.
        val policy: ColumnMeasurePolicy =
            columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
        // These three values are read before the node starts and are applied to it by the Updater
        // calls that follow.
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
        val modifier = materializeModifier(composer, Modifier)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        // On first composition a new layout node is created; on later ones the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)

        // A var because it is converted in place below; for example, 68 stored in Fahrenheit
        // becomes 68 - 32 = 36, then 36 * 5 / 9 = 20 for a Celsius locale.
        var temperature = weather.value.temperature
        val useCelsius = weather.value.useCelsius
        val configurationLocal = LocalConfiguration
        val locale: Locale
        // With no configuration locales the JVM default is used, otherwise the first one; the two
        // replace groups keep the branches apart in the slot table.
        if (composer.consume(configurationLocal).locales.isEmpty) {
            composer.startReplaceGroup(-607921035)
            composer.end(false)
            locale = Locale.getDefault()
        } else {
            composer.startReplaceGroup(-607816317)
            locale = composer.consume(configurationLocal).locales.get(0)
            composer.end(false)
        }
        val measureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
        // The "mu" locale extension picks the unit; otherwise the locale's preferred weather unit is used.
        val formatLocale = Locale.getDefault(Locale.Category.FORMAT)
        var temperatureUnit: String? = formatLocale.getUnicodeLocaleType("mu")
        if (temperatureUnit == null) {
            // Without the extension, ICU is asked which unit the format locale uses for weather by
            // formatting 1 Celsius, and the identifier of the output unit is kept.
            temperatureUnit = NumberFormatter.with().usage("weather").unit(MeasureUnit.CELSIUS).locale(formatLocale)
                .format(1L).outputUnit.identifier
            // Unicode extension values are at most eight characters, so an ICU identifier such as
            // fahrenheit is cut to the same fahrenhe key the when below matches.
            if (temperatureUnit.startsWith("fahrenhe")) {
                temperatureUnit = "fahrenhe"
            }
        }
        val temperatureText: String? = when (temperatureUnit) {
            "celsius" -> {
                if (!useCelsius) {
                    temperature -= 32
                    temperature = temperature * 5 / 9
                }
                measureFormat.format(Measure(temperature, MeasureUnit.CELSIUS))
            }
            "fahrenhe" -> {
                // A Celsius value goes through C * 9 / 5 + 32, so 20 becomes 68; a Fahrenheit
                // value passes through unchanged.
                val fahrenheit = if (useCelsius) temperature * 9 / 5 + 32 else temperature
                measureFormat.format(Measure(fahrenheit, MeasureUnit.FAHRENHEIT))
            }
            else -> {
                // Any other unit shows the stored value in its own unit.
                Log.w("TemperatureUtils", "Unsupported temperature unit")
                measureFormat.format(
                    Measure(temperature, if (useCelsius) MeasureUnit.CELSIUS else MeasureUnit.FAHRENHEIT)
                )
            }
        }
        // Each branch returns the result of MeasureFormat.format, so the assertion only narrows
        // the declared nullable type.
        val formattedTemperature = temperatureText!!

        val weatherText: String
        // An empty description selects the error string, which gets no arguments; otherwise the
        // description, lowercased with Locale.ROOT, and the formatted temperature fill the
        // resource.
        if (weather.value.description.length == 0) {
            composer.startReplaceGroup(-607544416)
            weatherText = stringResource(R.string.local_weather_information_error, composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-607413410)
            weatherText = stringResource(
                R.string.local_weather_information,
                arrayOf<Any>(weather.value.description.lowercase(Locale.ROOT), formattedTemperature),
                composer,
            )
            composer.end(false)
        }

        // The fade-in lasts 150 ms after a 67 ms delay, the fade-out 83 ms, both linear.
        val descriptionEnter = fadeIn(TweenSpec(150, 67, LinearEasing))
        val descriptionExit = fadeOut(tween(83, easing = LinearEasing))
        // The weather line is shown only while effectEnabled is true; WeatherDescriptionContent
        // renders weatherText with expandAnimation.
        `AnimatedVisibility$1`(
            effectEnabled, null, descriptionEnter, descriptionExit,
            "Local weather description visibility animation",
            rememberComposableLambda(-1840218318, WeatherDescriptionContent(expandAnimation, weatherText), composer),
            composer, 1769478, 2,
        )

        val editorVisible = showEditor.value
        val hideEditorExit = `shrinkVertically$default`(null, 13).plus(fadeOut())
        // The panel is visible while showEditor is true; hiding it shrinks it vertically and fades
        // it out together.
        `AnimatedVisibility$1`(
            editorVisible, null, null, hideEditorExit, "Hide editor animation",
            rememberComposableLambda(
                1638274395,
                EditorPanelContent(
                    expandAnimation,
                    model,
                    effectType,
                    shuffleEnabled,
                    coroutineScope,
                    shuffleContextAvailable,
                ),
                composer,
            ),
            composer, 1794054, 6,
        )

        val selectedType = effectType.value
        // The select callback is remembered and rebuilt only when the model instance changes, so
        // it always targets the current model's selectWallpaperEffectType.
        val modelChanged = composer.changedInstance(model)
        // The rememberedValue calls read consecutive slots, so the three remembers must keep this
        // order between compositions.
        var onSelectType = composer.rememberedValue()
        if (modelChanged || onSelectType === Composer.Empty) {
            onSelectType = model::selectWallpaperEffectType
            composer.updateRememberedValue(onSelectType)
        }
        val editorShown = showEditor.value
        var onOpen = composer.rememberedValue()
        // Remembered once without keys, so the same open and toggle lambdas are passed on every
        // recomposition.
        if (onOpen === Composer.Empty) {
            onOpen = { showEditor.value = true }
            composer.updateRememberedValue(onOpen)
        }
        var onClose = composer.rememberedValue()
        if (onClose === Composer.Empty) {
            // This lambda flips showEditor on each call, so it closes an open editor and opens a
            // closed one.
            onClose = { showEditor.value = !showEditor.value }
            composer.updateRememberedValue(onClose)
        }
        // The selector is always emitted, padded 8 dp at the bottom, and reads editorShown to
        // reflect the panel state.
        EditorSelector(
            selectedType,
            onSelectType as (WallpaperEffectType) -> Unit,
            editorShown,
            onOpen as () -> Unit,
            onClose as () -> Unit,
            editorScope,
            Modifier
                .padding(bottom = 8.dp)
                .consumeHorizontalDragGestures(),
            composer,
            27648,
        )
        // Closes the node opened by startReusableNode; without it the composer's group stack would
        // be unbalanced.
        composer.end(true)
    }
}
