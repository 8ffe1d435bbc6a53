package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

class LoadingScrimContent(
  private val model: MagicPortraitViewModel,
  private val variant: Int = 0,
) {
  // Variant 0 shows the loading scrim; any other variant draws the bitmap with its matrix.
  @Composable
  operator fun invoke() =
    when (variant) {
      // Callers passing only the model get variant 0, the loading scrim.
      0 -> LoadingScrim(model)
      else -> BitmapWithMatrix(model, Modifier)
    }
}
