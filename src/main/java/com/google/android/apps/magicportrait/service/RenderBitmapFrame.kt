/*
 * Wraps each bitmap and matrix it receives in a DrawBitmapFrame and passes that to the engine's
 * render call.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Matrix

internal class RenderBitmapFrame(
  val engine: MagicPortraitEngine,
) : (Bitmap, Matrix) -> Unit {

  override fun invoke(bitmap: Bitmap, matrix: Matrix) {
    engine.render(DrawBitmapFrame(bitmap, matrix))
  }
}
