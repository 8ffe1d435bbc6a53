package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Trace

/**
 * Draws the frame bitmap onto a canvas with the given matrix, traced when tracing is enabled.
 *
 * Fields:
 *   bitmap : Bitmap
 *   matrix : Matrix
 */
internal class MagicPortraitEngineLambda5 : (Canvas) -> Unit {
  private lateinit var bitmap: Bitmap
  private lateinit var matrix: Matrix

  override fun invoke(canvas: Canvas) {
    // A null tag means tracing is off, so traceBegin and traceEnd are both skipped and always stay
    // paired.
    val tag = if (Trace.isTagEnabled(4096L)) "MagicPortraitEngine#drawFrame" else null
    if (tag != null) {
      Trace.traceBegin(4096L, tag)
    }
    // finally ends the trace section even if drawBitmap throws.
    try {
      canvas.drawBitmap(bitmap, matrix, null)
    } finally {
      if (tag != null) {
        Trace.traceEnd(4096L)
      }
    }
  }

  /**
   * Must be called before invoke(); both fields are lateinit.
   */
  fun bind(bitmap: Bitmap, matrix: Matrix) {
    this.bitmap = bitmap
    this.matrix = matrix
  }
}
