/*
 * Composes a column holding a localized weather line, the editor panel and the effect selector,
 * each reacting to Compose state. The column's layout node is created or reused by hand at the
 * start and closed by the final end(true), so every child emitted in between lands inside it. The
 * temperature is converted to the unit preferred by the format locale, formatted with ICU, and
 * placed with the weather description into a string resource. The weather line and the editor
 * panel sit in separate AnimatedVisibility blocks, and the selector's callbacks write the shared
 * editorVisible state that drives the panel.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.content.res.Configuration
import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.ConsumeHorizontalDragGesturesKt
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class WeatherAndEditorContent(
    private val visible: Boolean,
    private val model: MagicPortraitViewModel,
    private val scope: CoroutineScope,
    private val weatherState: State<WeatherData>,
    private val editorVisibleState: State<Boolean>,
    private val editorVisible: MutableState<Boolean>,
    private val effectTypeState: MutableState<WallpaperEffectType>,
    private val useFlag: Boolean,
    private val editorScope: CoroutineScope,
    private val secondFlag: Boolean,
) : Function3<AnimatedVisibilityScope, GapComposer, Int, Unit> {
    override fun invoke(animatedScope: AnimatedVisibilityScope, composer: GapComposer, changed: Int) {
                val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
                val arrangement: Arrangement.Vertical = Arrangement.Top
                // Children stack from the top of the column and are centred horizontally.
                val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0x30)
                // Folds the 64-bit composite key into an Int for the node's key hash.
                val hash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val compositionLocalMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                val companion = Modifier
                val node: Modifier = ComposedModifierKt.materializeModifier(composer, companion)
                val factory: Function0<*> = ComposeUiNode.Constructor
                // Opens the node group that the end(true) at the bottom closes. A new node is
                // created only while inserting; otherwise the existing node is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // These setters run on every composition but apply a value only when inserting or
                // when it differs from the value stored for this node.
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hash, ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, node, ComposeUiNode.SetModifier)
                val weatherData: WeatherData = weatherState.value
                val temperature: Int = weatherData.temperature
                val useCelsius: Boolean = weatherData.useCelsius
                val localConfiguration = AndroidCompositionLocals_androidKt.LocalConfiguration
                val locale: Locale
                // An empty locale list falls back to the JVM default locale. Otherwise the first
                // configured locale is used by the measure formatter.
                if ((composer.consume(localConfiguration) as Configuration).locales.isEmpty()) {
                    // Each branch opens its own replace group with a distinct key, so the two
                    // paths keep separate slots. This one holds nothing.
                    composer.startReplaceGroup(-1338188738)
                    composer.end(false)
                    locale = Locale.getDefault()
                } else {
                    composer.startReplaceGroup(-1338084020)
                    locale = (composer.consume(localConfiguration) as Configuration).locales.get(0)
                    composer.end(false)
                }
                val formatter: MeasureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
                val tag: String = "TemperatureUtils"
                val formatted: String?
                val locale2: Locale = Locale.getDefault(Locale.Category.FORMAT)
                // Prefer the locale's "mu" (measurement unit) extension, else the unit ICU picks for weather
                val unicode: String? = locale2.getUnicodeLocaleType("mu")
                // The unit is chosen from the format-category default locale, which can differ
                // from the configuration locale given to the formatter. Without an extension, ICU
                // is asked for the output unit of a Celsius value under the weather usage. Any
                // identifier starting with fahrenhe is cut to that prefix so it matches the same
                // case as the extension value.
                var unit: String? = unicode
                if (unit == null) {
                    val unitType: MeasureUnit = NumberFormatter.with()
                        .usage("weather")
                        .unit(MeasureUnit.CELSIUS)
                        .locale(locale2)
                        .format(1.toLong())
                        .getOutputUnit()
                    val opt: String = unitType.identifier
                    val isStarting: Boolean = opt.startsWith("fahrenhe")
                    val unit2: String
                    if (isStarting) {
                        unit2 = "fahrenhe"
                    } else {
                        unit2 = opt
                    }
                    unit = unit2
                }
                // Dispatches on the string's hash, then confirms with an equals check, so a hash
                // collision still reaches the unsupported branch.
                when (unit.hashCode()) {
                    652369899 -> if (unit == "fahrenhe") {
                        val fahrenheit: Int
                        if (useCelsius) {
                            // Integer arithmetic truncates. For example, 21 °C gives 189 / 5 = 37,
                            // plus 32, which is 69 °F.
                            fahrenheit = ((temperature * 9) / 5 + 32)
                        } else {
                            fahrenheit = temperature
                        }
                        formatted = formatter.format(Measure(fahrenheit, MeasureUnit.FAHRENHEIT))
                    } else {
                        Log.w(tag, "Unsupported temperature unit")
                        formatted = null
                    }
                    663366334 -> if (unit == "celsius") {
                        val celsius: Int
                        if (useCelsius) {
                            celsius = temperature
                        } else {
                            // Division truncates toward zero. For example, 70 °F gives 190 / 9 =
                            // 21 °C, and 0 °F gives -160 / 9 = -17 °C.
                            celsius = ((temperature - 32) * 5) / 9
                        }
                        formatted = formatter.format(Measure(celsius, MeasureUnit.CELSIUS))
                    } else {
                        Log.w(tag, "Unsupported temperature unit")
                        formatted = null
                    }
                    else -> {
                        Log.w(tag, "Unsupported temperature unit")
                        formatted = null
                    }
                }
                // For an unsupported unit, the raw temperature is shown in the unit the data came
                // in, with no conversion.
                val temperatureText: String = formatted ?: formatter.format(
                    Measure(temperature, if (useCelsius) MeasureUnit.CELSIUS else MeasureUnit.FAHRENHEIT)
                )
                val description: String
                // An empty description shows the error string instead, and the temperature is not
                // displayed at all.
                if (weatherState.value.description.isEmpty()) {
                    composer.startReplaceGroup(-1337812119)
                    description = StringResources_androidKt.stringResource(
                        R.string.local_weather_information_error,
                        composer,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1337681113)
                    // Locale.ROOT makes the lowercasing independent of the user's locale before
                    // the text is placed in the sentence with the temperature.
                    val lowercase: String = weatherState.value.description.lowercase(Locale.ROOT)
                    val weatherString: String = StringResources_androidKt.stringResource(
                        R.string.local_weather_information,
                        arrayOf<Any>(lowercase, temperatureText),
                        composer,
                    )
                    composer.end(false)
                    description = weatherString
                }
                // Fades in over 150 ms after a 67 ms delay with linear easing. The fade-out takes
                // 83 ms, also linear, so hiding finishes faster than showing.
                val fadeIn: EnterTransitionImpl = EnterExitTransitionKt.`fadeIn$default`(
                    TweenSpec(150, 67, EasingKt.LinearEasing), 0.0f, 2,
                )
                val fadeOut: ExitTransitionImpl = EnterExitTransitionKt.`fadeOut$default`(
                    AnimationSpecKt.`tween$default`(83, 2, EasingKt.LinearEasing), 0.0f, 2,
                )
                // Visibility comes from the constructor's visible flag. The content lambda is
                // remembered under a fixed key and receives the editor-visibility state and the
                // finished description.
                AnimatedVisibilityKt.`AnimatedVisibility$1`(
                    visible,
                    null,
                    fadeIn,
                    fadeOut,
                    "Local weather description visibility animation",
                    ComposableLambdaKt.rememberComposableLambda(
                        1013786121,
                        WeatherDescriptionContent(editorVisibleState, description),
                        composer,
                    ),
                    composer,
                    1769478,
                    2
                )
                // The panel's exit shrinks it vertically while fading it out. No enter transition
                // is passed.
                val closeExit: ExitTransitionImpl = EnterExitTransitionKt.`shrinkVertically$default`(null, 13).plus(EnterExitTransitionKt.`fadeOut$default`(null, 0.0f, 3))
                // Reading editorVisible.value here subscribes this block, so toggling it from the
                // selector callbacks below shows or hides the panel.
                AnimatedVisibilityKt.`AnimatedVisibility$1`(
                    editorVisible.value,
                    null,
                    null,
                    closeExit,
                    "Hide editor animation",
                    ComposableLambdaKt.rememberComposableLambda(
                        -1454099854,
                        EditorPanelContent(
                            editorVisibleState,
                            model,
                            effectTypeState,
                            useFlag,
                            editorScope,
                            secondFlag
                        ),
                        composer,
                    ),
                    composer,
                    0x1b6006,
                    6
                )
                val selectedEffect: WallpaperEffectType = effectTypeState.value
                // The method reference is rebuilt only when a different view model instance
                // arrives. Otherwise EditorSelector keeps receiving the same handler object.
                val changedModel: Boolean = composer.changedInstance(model)
                var selectionHandler: Any? = composer.rememberedValue()
                if (changedModel || selectionHandler == Composer.Empty) {
                    selectionHandler = model::selectWallpaperEffectType
                    composer.updateRememberedValue(selectionHandler)
                }
                // Captured as a plain value before the remember blocks. The lambdas themselves
                // read editorVisible when they run.
                val editorVisibleForSelector: Boolean = editorVisible.value
                var selectorExpand: Any? = composer.rememberedValue()
                // Created once for this slot and never rebuilt. The first shows the
                // editor and the second toggles it.
                if (selectorExpand == Composer.Empty) {
                    selectorExpand = {
            editorVisible.value = true
        }
                    composer.updateRememberedValue(selectorExpand)
                }
                var selectorCollapse: Any? = composer.rememberedValue()
                if (selectorCollapse == Composer.Empty) {
                    selectorCollapse = {
            editorVisible.value = !editorVisible.value
        }
                    composer.updateRememberedValue(selectorCollapse)
                }
                val selectedView: CoroutineScope = scope
                // The selector gets a bottom padding of 8 with its other sides defaulted, and its
                // horizontal drags are consumed before they reach anything beneath.
                EditorSelectorKt.EditorSelector(
                    selectedEffect,
                    selectionHandler as (WallpaperEffectType) -> Unit,
                    editorVisibleForSelector,
                    selectorExpand as () -> Unit,
                    selectorCollapse as () -> Unit,
                    selectedView,
                    ConsumeHorizontalDragGesturesKt.consumeHorizontalDragGestures(
                        PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7)
                    ),
                    composer,
                    0x6c00,
                )
                // Closes the column node opened by startReusableNode. It must stay after every
                // child so that each child attaches to this column.
                composer.end(true)
    }
}
