/*
 * Shows the top bar inside an animated block and enables it only when the selected effect has a
 * usable choice. Each call maps the effect's ordinal to one of three checks. It wraps the leading
 * and trailing actions in remembered MagicPortraitEditorLambda8 objects and places the bar at the
 * top center with safe drawing padding.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class MagicPortraitEditorLambda6 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  var isToggleEffectEnabled: Boolean = false
  var isIndexedEffectEnabled: Boolean = false
  lateinit var leadingAction: Function0<Unit>
  lateinit var trailingAction: Function0<Unit>
  lateinit var firstIndexState: MutableState<Int>
  lateinit var toggleEnabledState: MutableState<Boolean>
  lateinit var wallpaperEffectState: MutableState<WallpaperEffectType>
  lateinit var secondIndexState: MutableState<Int>

  override fun invoke(
    animatedVisibilityScope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int,
  ) {
    // Ordinals 0 and 1 need the indexed flag and a value other than -1 in their own index state,
    // and ordinal 2 needs the toggle flag and toggle state. For example ordinal 0 with
    // firstIndexState at -1 disables the bar. Any other ordinal throws.
    val isTopBarEnabled =
      when (wallpaperEffectState.value.ordinal) {
        0 -> isIndexedEffectEnabled && firstIndexState.value != -1
        1 -> isIndexedEffectEnabled && secondIndexState.value != -1
        2 -> isToggleEffectEnabled && toggleEnabledState.value
        else -> throw NoWhenBranchMatchedException()
      }
    val leadingChanged = composer.changed(leadingAction)
    var onLeadingAction: Any? = composer.rememberedValue()
    val empty = Composer.Empty
    // The wrapper is rebuilt when leadingAction changes, so the remembered callback never runs an
    // earlier action.
    if (leadingChanged || onLeadingAction == empty) {
      val wrapper = MagicPortraitEditorLambda8(0)
      wrapper.action = leadingAction
      onLeadingAction = wrapper
      composer.updateRememberedValue(onLeadingAction)
    }
    val trailingChanged = composer.changed(trailingAction)
    var onTrailingAction: Any? = composer.rememberedValue()
    // Same rule for the trailing action. It uses the slot right after the leading one, so the
    // order of these reads must stay fixed.
    if (trailingChanged || onTrailingAction == empty) {
      val wrapper = MagicPortraitEditorLambda8(1)
      wrapper.action = trailingAction
      onTrailingAction = wrapper
      composer.updateRememberedValue(onTrailingAction)
    }
    val modifier = Modifier.padding(top = 8.dp).consumeHorizontalDragGestures()
    // Alignment goes through BoxScopeInstance, so the top-center placement only takes effect when
    // the parent lays out as a Box.
    val alignedModifier = with(BoxScopeInstance) { modifier.align(Alignment.TopCenter) }
    @Suppress("UNCHECKED_CAST")
    TopBar(
      onLeadingAction as Function0<Unit>,
      onTrailingAction as Function0<Unit>,
      isTopBarEnabled,
      alignedModifier.safeDrawingPadding(),
      composer,
      0,
    )
  }
}
