/*
 * Draw callback that paints the current bitmap through the given matrix onto the native canvas,
 * with no paint.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

class DrawBitmapWithMatrix(
    private val bitmap: MutableState<Bitmap?>,
    private val matrix: Matrix,
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    // The bitmap state must hold a value when drawing, because the null assertion throws on null.
    scope.drawIntoCanvas { canvas -> canvas.nativeCanvas.drawBitmap(bitmap.value!!, matrix, null) }
  }
}
