// Stand-in for the torus wallpaper framework's Size extension (not served by any registry): the
// Kotlin property form of the project's SizeExtKt.getAspectRatio.
package com.google.android.torus.utils.extensions

import android.util.Size

val Size.aspectRatio: Float
  get() = SizeExtKt.getAspectRatio(this)
