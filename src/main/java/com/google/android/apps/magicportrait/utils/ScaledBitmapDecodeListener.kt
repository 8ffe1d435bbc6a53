/*
 * Header listener that records the image's original size into the shared originalSize reference
 * and asks the decoder for targetWidth by targetHeight, optionally forcing software allocation;
 * originalSize must be assigned before decoding starts.
 */
package com.google.android.apps.magicportrait.utils

import android.graphics.ImageDecoder
import android.util.Size
import kotlin.jvm.internal.Ref

class ScaledBitmapDecodeListener : ImageDecoder.OnHeaderDecodedListener {
  lateinit var originalSize: Ref.ObjectRef<Size>
  var targetWidth: Short = 0
  var targetHeight: Short = 0
  var isSoftware: Boolean = false

  override fun onHeaderDecoded(
    decoder: ImageDecoder,
    info: ImageDecoder.ImageInfo,
    source: ImageDecoder.Source,
  ) {
    if (isSoftware) {
      decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    originalSize.element = info.size
    decoder.setTargetSize(targetWidth.toInt(), targetHeight.toInt())
  }
}
