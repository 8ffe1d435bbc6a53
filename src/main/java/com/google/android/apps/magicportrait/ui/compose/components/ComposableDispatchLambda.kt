/*
 * Runs a composable chosen by a class id fixed at construction: 0 runs LoadingScrim, and any other
 * value runs BitmapWithMatrix, both with the stored model.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

class ComposableDispatchLambda(private val classId: Int) : Function2<Composer, Int, Unit> {
  /**
   * Must be assigned before the first invoke, or the lateinit read throws.
   */
  lateinit var model: MagicPortraitViewModel
  var changed: Int = 0

  override fun invoke(composer: Composer, changed: Int) {
    when (classId) {
      0 -> {
        // Each branch passes on the stored changed field with its lowest bit forced on, through
        // updateChangedFlags.
        LoadingScrim(
          model,
          composer,
          updateChangedFlags(this.changed or 1),
        )
      }
      1 -> {
        BitmapWithMatrix(
          model,
          composer,
          updateChangedFlags(this.changed or 1),
        )
      }
      else -> {
        BitmapWithMatrix(
          model,
          composer,
          updateChangedFlags(this.changed or 1),
        )
      }
    }
  }
}
