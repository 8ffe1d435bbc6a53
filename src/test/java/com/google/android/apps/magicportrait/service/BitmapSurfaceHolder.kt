package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder

/**
 * A wallpaper surface whose canvas draws into [bitmap], so a test reads back what an engine drew;
 * [onFrame] sees each frame as it is posted.
 */
class BitmapSurfaceHolder(val bitmap: Bitmap) : SurfaceHolder {
  var onFrame: (Bitmap) -> Unit = {}

  private val surface =
    object : Surface() {
      override fun isValid() = true

      override fun setFrameRate(frameRate: Float, compatibility: Int) {}
    }

  override fun getSurface(): Surface = surface

  override fun lockCanvas(): Canvas = Canvas(bitmap)

  override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)

  override fun unlockCanvasAndPost(canvas: Canvas) = onFrame(bitmap)

  override fun getSurfaceFrame(): Rect = Rect(0, 0, bitmap.width, bitmap.height)

  override fun isCreating() = false

  override fun addCallback(callback: SurfaceHolder.Callback?) {}

  override fun removeCallback(callback: SurfaceHolder.Callback?) {}

  override fun setFixedSize(width: Int, height: Int) {}

  override fun setSizeFromLayout() {}

  override fun setFormat(format: Int) {}

  @Deprecated("Deprecated in Java") override fun setType(type: Int) {}

  override fun setKeepScreenOn(screenOn: Boolean) {}
}
