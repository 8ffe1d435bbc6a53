package com.google.android.apps.magicportrait.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from a given absolute file path. */
internal fun decodeBitmapFromAbsolutePath(absolutePath: String): Bitmap? {
  // BitmapFactory returns null when the file is missing or cannot be decoded.
  return BitmapFactory.decodeFile(absolutePath)
}
