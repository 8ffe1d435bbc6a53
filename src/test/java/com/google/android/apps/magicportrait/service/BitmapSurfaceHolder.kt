package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder

/**
 * A surface whose canvas draws into [bitmap], so a test reads back what an engine drew; [onFrame]
 * sees each frame as it is posted. As a SurfaceView's (start/Screen.kt), it keeps the callbacks
 * added to it and tells them when the surface is made, resized or destroyed.
 */
class BitmapSurfaceHolder(var bitmap: Bitmap, private val validBeforeCreated: Boolean = true) : SurfaceHolder {
  var onFrame: (Bitmap) -> Unit = {}
  private val callbacks = mutableListOf<SurfaceHolder.Callback>()
  private var created = false

  /** The view was laid out [width] x [height]. */
  fun size(width: Int, height: Int) {
    if (width <= 0 || height <= 0 || created && width == bitmap.width && height == bitmap.height) return
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val made = !created
    created = true
    if (made) callbacks.toList().forEach { it.surfaceCreated(this) }
    callbacks.toList().forEach { it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height) }
  }

  fun destroy() {
    if (created) callbacks.toList().forEach { it.surfaceDestroyed(this) }
    created = false
  }

  // With validBeforeCreated (an engine handed the holder, with no view to make its surface), valid
  // from the start; otherwise only once made, as a device's.
  private val surface =
    object : Surface() {
      override fun isValid() = validBeforeCreated || created

      override fun setFrameRate(frameRate: Float, compatibility: Int) {}
    }

  override fun getSurface(): Surface = surface

  override fun lockCanvas(): Canvas = Canvas(bitmap)

  override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)

  override fun unlockCanvasAndPost(canvas: Canvas) = onFrame(bitmap)

  override fun getSurfaceFrame(): Rect = Rect(0, 0, bitmap.width, bitmap.height)

  override fun isCreating() = false

  override fun addCallback(callback: SurfaceHolder.Callback?) {
    if (callback != null && callback !in callbacks) callbacks += callback
  }

  override fun removeCallback(callback: SurfaceHolder.Callback?) {
    callbacks -= callback ?: return
  }

  override fun setFixedSize(width: Int, height: Int) {}

  override fun setSizeFromLayout() {}

  override fun setFormat(format: Int) {}

  @Deprecated("Deprecated in Java") override fun setType(type: Int) {}

  override fun setKeepScreenOn(screenOn: Boolean) {}
}
