/*
 * Decodes an image URI into a software-allocated Bitmap, shrinking it during decoding so its
 * longer side is at most maxSize, and derives an integer ID from a bitmap's pixels. Decoding
 * failures are logged and turned into null rather than thrown.
 */
package com.google.android.apps.magicportrait.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import android.util.Size
import java.util.Arrays
import kotlin.math.roundToInt

object BitmapUtils {
  fun generateBitmap(
    uri: Uri,
    context: Context,
    maxSize: Int = 4000,
  ): Bitmap? =
    try {
      val source: ImageDecoder.Source =
        ImageDecoder.createSource(context.contentResolver, uri)
      // Never changed, so the header listener always forces software allocation.
      var isSoftware = true
      ImageDecoder
        .OnHeaderDecodedListener { decoder, info, source ->
          if (isSoftware) {
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
          }

          val originalWidth = info.size.width
          val originalHeight = info.size.height

          if (originalWidth > maxSize || originalHeight > maxSize) {
            // The scale comes from the longer side, so the aspect ratio is kept: for example,
            // 8000x6000 with maxSize 4000 gives ratio 0.5 and target 4000x3000.
            val ratio: Float =
              if (originalWidth > originalHeight) {
                maxSize.toFloat() / originalWidth
              } else {
                maxSize.toFloat() / originalHeight
              }
            val targetWidth = (originalWidth * ratio).roundToInt()
            val targetHeight = (originalHeight * ratio).roundToInt()
            decoder.setTargetSize(targetWidth, targetHeight)
            Log.d(
              "BitmapUtils",
              "Downsampling from $originalWidth x $originalHeight to $targetWidth x $targetHeight",
            )
          }
        }.let {
          ImageDecoder.decodeBitmap(source, it)
        }
    } catch (e: Exception) {
      Log.e("BitmapUtils", "Failed to decode URI using ImageDecoder", e)
      null
    }

  data class ScaledBitmapWithOriginalSize(
    val bitmap: Bitmap,
    val originalSize: Size,
  )

  /**
   * Creates an ID for the given bitmap from the hash of its pixels.
   *
   * @param bitmap The bitmap to create an ID for.
   * @return An integer ID for the bitmap.
   */
  fun createIdForBitmap(bitmap: Bitmap): Int {
    /**
     * Reads every pixel into one array, so memory grows with width times height; equal pixels give
     * equal IDs, but different bitmaps can still share one.
     */
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return Arrays.hashCode(pixels)
  }
}
