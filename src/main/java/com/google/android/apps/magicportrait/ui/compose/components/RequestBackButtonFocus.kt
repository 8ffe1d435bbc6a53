package com.google.android.apps.magicportrait.ui.compose.components

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus on the back button unless effects are being generated or the host view already
 * has focus.
 */
fun requestBackButtonFocus(
  hostView: View,
  backButtonFocusRequester: FocusRequester,
  isGeneratingEffects: MutableState<Boolean>,
) {
  // hasFocus() is also true when a descendant is focused, so existing focus inside the host is
  // kept.
  if (!isGeneratingEffects.value && !hostView.hasFocus()) {
    backButtonFocusRequester.requestFocus()
  }
}
