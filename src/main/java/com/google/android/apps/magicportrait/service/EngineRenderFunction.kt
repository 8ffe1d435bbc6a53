/*
 * Draws a bitmap onto the engine's canvas through the given matrix, wrapping the draw in a system
 * trace section.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Trace

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EngineRenderFunction
(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
  FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Bitmap, Matrix) -> Any? {
  override operator fun invoke(bitmap: Bitmap, matrix: Matrix) {
    val engine = receiver as MagicPortraitEngine
    engine.render { canvas: Canvas ->
      var traceAnEvent: String? = null
      // The section opens only when the trace tag is enabled, and the finally block closes it even
      // if drawing throws, keeping begin and end paired.
      if (Trace.isTagEnabled(4096L)) {
        traceAnEvent = "MagicPortraitEngine#drawFrame"
      }
      if (traceAnEvent != null) {
        Trace.traceBegin(4096L, traceAnEvent)
      }
      try {
        canvas.drawBitmap(bitmap, matrix, Paint())
      } finally {
        if (traceAnEvent != null) {
          Trace.traceEnd(4096L)
        }
      }
    }
  }
}
