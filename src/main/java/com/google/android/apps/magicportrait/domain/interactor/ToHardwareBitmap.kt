package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap

/**
 * Returns this bitmap if it already uses the `HARDWARE` configuration, otherwise an immutable copy
 * of it in that configuration.
 */
internal fun Bitmap.toHardwareBitmap(): Bitmap {
  return if (config == Bitmap.Config.HARDWARE) {
    this
  } else {
    // HARDWARE bitmaps are immutable, so the copy is requested with isMutable false.
    copy(Bitmap.Config.HARDWARE, false)
  }
}
