/*
 * Draws the bitmap held in a state onto the native canvas, placed by a matrix.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope

class BitmapDrawLambda : Function1<DrawScope, Unit> {
  lateinit var state: MutableState<Bitmap?>
  lateinit var matrix: Matrix

  override fun invoke(drawScope: DrawScope) {
    // Both lateinit fields must be set, and the state must hold a bitmap, or invoke throws.
    val bitmap = state.value
    drawScope.drawContext.canvas.nativeCanvas.drawBitmap(
      bitmap!!,
      matrix,
      null
    )
  }
}
