/*
 * Lays out a column holding a localized weather line, the editor panel and an editor selector.
 * Each call emits one layout node, formats the temperature from weatherState in the unit picked by
 * the format locale, and builds the weather string. It then hands state holders to
 * MagicPortraitEditorLambda10 and MagicPortraitEditorLambda11 as the content of two
 * AnimatedVisibility blocks. Callbacks for the selector are kept in the composer's remembered
 * slots so they are reused across recompositions. Every lateinit field must be assigned before
 * invoke runs.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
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
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class MagicPortraitEditorLambda5 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  /**
   * Read on every invocation for temperature, the useCelsius flag and the description text.
   */
  lateinit var weatherState: MutableState<WeatherData>
  var isSelectedEffectEnabled: Boolean = false
  /**
   * Drives only the weather description animation, not the editor panel.
   */
  var isVisible: Boolean = false
  lateinit var descriptionVisibleState: State<Boolean>
  lateinit var wallpaperEffectState: MutableState<WallpaperEffectType>
  var isEditorEnabled: Boolean = false
  lateinit var viewModel: MagicPortraitViewModel
  lateinit var editorScope: CoroutineScope
  /**
   * Read for the editor's visibility and captured by the two toggle callbacks built below.
   */
  lateinit var editorVisibleState: MutableState<Boolean>
  lateinit var scope: CoroutineScope

  override fun invoke(
    animatedVisibilityScope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int,
  ) {
    // Children stack from the top and are centered horizontally.
    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
    val localMap = composer.currentCompositionLocalMap
    val materialized = composer.materializeModifier(Modifier)
    val factory = ComposeUiNode.Constructor
    // A node is created only while inserting; on recomposition the existing node is reused and its
    // properties are updated below.
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(factory)
    } else {
      composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    // The key hash is pushed to the node only when it is new or differs from the remembered one,
    // which avoids redundant node updates.
    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
      composer.updateRememberedValue(compositeKeyHash)
      composer.apply(compositeKeyHash, setCompositeKeyHash)
    }
    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

    val temperature = weatherState.value.temperature
    val useCelsius = weatherState.value.useCelsius
    val localConfiguration = LocalConfiguration
    val locale: Locale
    // An empty locale list falls back to the JVM default; otherwise the configuration's first
    // locale sets the MeasureFormat language. Each branch uses its own replace group so the slot
    // table layout stays distinct per branch.
    if (composer.consume(localConfiguration).locales.isEmpty) {
      composer.startReplaceGroup(888800469)
      composer.endReplaceGroup()
      locale = Locale.getDefault()
    } else {
      composer.startReplaceGroup(888897251)
      locale = composer.consume(localConfiguration).locales.get(0)
      composer.endReplaceGroup()
    }
    val measureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
    // The unit comes from the default FORMAT locale, not the configuration locale, so the text
    // language and the unit can come from different locales.
    val formatLocale = Locale.getDefault(Locale.Category.FORMAT)
    // Unit from the locale's "mu" extension, else the unit the locale uses for weather
    var measureUnit: String? = formatLocale.getUnicodeLocaleType("mu")
    if (measureUnit == null) {
      // Formatting 1 °C with weather usage makes NumberFormatter pick the locale's preferred
      // output unit, and its identifier names that unit.
      val identifier =
        NumberFormatter.with()
          .usage("weather")
          .unit(MeasureUnit.CELSIUS)
          .locale(formatLocale)
          .format(1L)
          .outputUnit
          .identifier
      // Any identifier starting with "fahrenhe" is shortened to that form so both sources are
      // compared against the same string.
      measureUnit =
        if (identifier.startsWith("fahrenhe")) {
          "fahrenhe"
        } else {
          identifier
        }
    }
    // A stored value is converted only when its unit differs from the display unit. For example 77
    // with useCelsius false shown as celsius gives (77 - 32) * 5 / 9 = 25, and 20 with useCelsius
    // true shown as fahrenhe gives 20 * 9 / 5 + 32 = 68.
    val formattedTemperature =
      when (measureUnit) {
        "celsius" -> {
          measureFormat.format(Measure(if (useCelsius) temperature else (temperature - 32) * 5 / 9, MeasureUnit.CELSIUS))
        }
        "fahrenhe" -> {
          measureFormat.format(Measure(if (useCelsius) temperature * 9 / 5 + 32 else temperature, MeasureUnit.FAHRENHEIT))
        }
        else -> {
          // Any other unit logs a warning, and the value is shown unconverted in its stored unit.
          Log.w("TemperatureUtils", "Unsupported temperature unit")
          measureFormat.format(Measure(temperature, if (useCelsius) MeasureUnit.CELSIUS else MeasureUnit.FAHRENHEIT))
        }
      }!!
    val weatherInformation: String
    // An empty description shows the error string instead. Otherwise the lowercased description
    // and the formatted temperature fill the resource's arguments.
    if (weatherState.value.description.isEmpty()) {
      composer.startReplaceGroup(889149312)
      weatherInformation = stringResource(R.string.local_weather_information_error, composer)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(889271886)
      weatherInformation =
        stringResource(
          R.string.local_weather_information,
          arrayOf(weatherState.value.description.lowercase(), formattedTemperature),
          composer,
        )
      composer.endReplaceGroup()
    }
    // The text fades in over 150 ms after a 67 ms delay and fades out over 83 ms, both linear.
    val enter = fadeIn(TweenSpec<Float>(150, 67, LinearEasing))
    val exit = fadeOut(tween<Float>(durationMillis = 83, easing = LinearEasing))
    val descriptionText = MagicPortraitEditorLambda10()
    descriptionText.descriptionVisibleState = descriptionVisibleState
    descriptionText.weatherInformation = weatherInformation
    val descriptionContent = rememberComposableLambda(-359054374, descriptionText, composer)
    val columnScope = ColumnScopeInstance
    columnScope.AnimatedVisibility(
      isVisible,
      null,
      enter,
      exit,
      "Local weather description visibility animation",
      descriptionContent,
      composer,
      1769478,
      2,
    )
    val isEditorVisible = editorVisibleState.value
    // The editor keeps the default enter transition and leaves by shrinking vertically while
    // fading out.
    val hideEditorExit = shrinkVertically().plus(fadeOut())
    val editorContent = MagicPortraitEditorLambda11()
    editorContent.descriptionVisibleState = descriptionVisibleState
    editorContent.wallpaperEffectState = wallpaperEffectState
    editorContent.viewModel = viewModel
    editorContent.isSelectedEffectEnabled = isSelectedEffectEnabled
    editorContent.editorScope = editorScope
    editorContent.isEditorEnabled = isEditorEnabled
    columnScope.AnimatedVisibility(
      isEditorVisible,
      null,
      null,
      hideEditorExit,
      "Hide editor animation",
      rememberComposableLambda(966223235, editorContent, composer),
      composer,
      1794054,
      6,
    )
    val effectType = wallpaperEffectState.value
    val viewModelChanged = composer.changedInstance(viewModel)
    // rememberedValue reads slots in call order, so these three remembered callbacks must keep
    // their order. Inserting another remembered value between them shifts the slots.
    var onEffectTypeSelected: Any? = composer.rememberedValue()
    val empty = Composer.Empty
    // This callback is rebuilt whenever the viewModel instance changes, so it is always bound to
    // the current view model.
    if (viewModelChanged || onEffectTypeSelected == empty) {
      onEffectTypeSelected = viewModel::selectWallpaperEffectType
      composer.updateRememberedValue(onEffectTypeSelected)
    }
    val isEditorShown = editorVisibleState.value
    var onEditorToggle: Any? = composer.rememberedValue()
    // Both toggle callbacks are built only on first composition and then reused. They keep the
    // editorVisibleState they captured at that time.
    if (onEditorToggle == empty) {
      val toggle = MagicPortraitEditorLambda12(0)
      toggle.editorVisibleState = editorVisibleState
      onEditorToggle = toggle
      composer.updateRememberedValue(onEditorToggle)
    }
    var onEditorStateChange: Any? = composer.rememberedValue()
    if (onEditorStateChange == empty) {
      val stateChange = MagicPortraitEditorLambda12(1)
      stateChange.editorVisibleState = editorVisibleState
      onEditorStateChange = stateChange
      composer.updateRememberedValue(onEditorStateChange)
    }
    @Suppress("UNCHECKED_CAST")
    EditorSelector(
      effectType,
      onEffectTypeSelected as (WallpaperEffectType) -> Unit,
      isEditorShown,
      onEditorToggle as Function0<Unit>,
      onEditorStateChange as Function0<Unit>,
      scope,
      Modifier.padding(bottom = 8.dp).consumeHorizontalDragGestures(),
      composer,
      27648,
    )
    // Closes the node opened by startReusableNode. Everything emitted above becomes children of
    // that column node.
    composer.endNode()
  }
}
