/*
 * Draws one bitmap onto a canvas through a matrix. The engine renders it as a frame, inside a
 * trace section when tracing is on.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Trace
import com.android.app.tracing.endSlice

class DrawBitmapFrame(
  val bitmap: Bitmap,
  val matrix: Matrix,
) : (Canvas) -> Unit {

  override fun invoke(canvas: Canvas) {
    // Read once, so the section is closed only if it was opened, even if tracing is toggled
    // mid-draw.
    val isEnabled = Trace.isEnabled()
    if (isEnabled) {
      Trace.traceBegin(4096L, "MagicPortraitEngine#drawFrame")
    }
    try {
      canvas.drawBitmap(bitmap, matrix, null)
    } finally {
      if (isEnabled) {
        endSlice()
      }
    }
  }
}
