/*
 * Hides the status bars while effects are being generated and shows them otherwise. The flag is
 * read once per call, and a null controller makes the call do nothing.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

suspend fun syncInsetsVisibility(
  insetsController: WindowInsetsControllerCompat?,
  isGeneratingEffects: State<Boolean>
) {
  val value = isGeneratingEffects.value
  if (value) {
    insetsController?.hide(WindowInsetsCompat.Type.statusBars())
    return
  }
  insetsController?.show(WindowInsetsCompat.Type.statusBars())
}
