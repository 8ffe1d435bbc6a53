package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/** The original's pixels where the confidence mask is opaque, transparent elsewhere. */
fun getConfidentOriginalBitmapPixels(confidenceMask: Bitmap, original: Bitmap): Bitmap {
  val result = original.copy(Bitmap.Config.ARGB_8888, true)
  Canvas(result).drawBitmap(
    confidenceMask,
    Rect(0, 0, confidenceMask.width, confidenceMask.height),
    Rect(0, 0, result.width, result.height),
    Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) },
  )
  return result
}

/** The estimated colours ([1, h, w, 3], 0..1) with the matte ([1, h, w, 1], 0..1) as alpha. */
fun getMaskedFGColors(colors: TensorBuffer, matte: TensorBuffer): Bitmap {
  val height = colors.shape[1]
  val width = colors.shape[2]
  val rgb = colors.floatArray
  val alpha = matte.floatArray
  val pixels = IntArray(width * height) {
    fun channel(value: Float) = (value.coerceIn(0f, 1f) * 255f).toInt()
    Color.argb(channel(alpha[it]), channel(rgb[it * 3]), channel(rgb[it * 3 + 1]), channel(rgb[it * 3 + 2]))
  }
  return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/** The confident original pixels drawn over the estimated foreground colours. */
fun drawConfidentFGOverMaskedFGColors(maskedColors: Bitmap, confident: Bitmap): Bitmap {
  val result = maskedColors.copy(Bitmap.Config.ARGB_8888, true)
  Canvas(result).drawBitmap(confident, 0f, 0f, null)
  return result
}
