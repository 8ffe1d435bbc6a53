/*
 * Wraps a call to MagicPortraitEditor as a composable function value, passing all its stored
 * fields as arguments. Every lateinit field must be set before invoke runs, or the access throws.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class MagicPortraitEditorLambda7 : Function2<Composer, Int, Unit> {
  var firstValue: Int = 0
  lateinit var modifier: Modifier
  lateinit var secondaryAction: Function0<Unit>
  var secondValue: Int = 0
  lateinit var tertiaryAction: Function0<Unit>
  lateinit var onValueChange: Function1<Boolean, Unit>
  var isEnabled: Boolean = false
  lateinit var viewModel: MagicPortraitViewModel
  lateinit var primaryAction: Function0<Unit>
  lateinit var closingAction: Function0<Unit>

  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // The incoming changed value is not forwarded; updateChangedFlags(1) is passed in its place.
    MagicPortraitEditor(
      viewModel,
      primaryAction,
      secondaryAction,
      tertiaryAction,
      onValueChange,
      firstValue,
      secondValue,
      closingAction,
      isEnabled,
      modifier,
      composer,
      updateChangedFlags(1),
    )
  }
}
