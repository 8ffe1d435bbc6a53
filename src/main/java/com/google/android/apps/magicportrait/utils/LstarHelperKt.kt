/*
 * Builds a color with the given CIELAB lightness L* and keeps the input's a and b channels, so its
 * hue stays close.
 */
@file:JvmName("LstarHelperKt")

package com.google.android.apps.magicportrait.utils

import androidx.core.graphics.ColorUtils

fun colorWithLstar(colorArgb: Int, lStar: Float): Int {
  val aAndB = DoubleArray(3)
  ColorUtils.colorToLAB(colorArgb, aAndB)
  // Index 0 holds the input's own L*, which is left unused; LABToColor returns an opaque color, so
  // the input's alpha is lost.
  return ColorUtils.LABToColor(lStar.toDouble(), aAndB[1], aAndB[2])
}

/** The same as [colorWithLstar] for this color. */
@JvmName("colorWithLstarOf")
fun Int.colorWithLstar(lStar: Float): Int = colorWithLstar(this, lStar)
