// Stand-in for the torus wallpaper framework's Vector2 (not served by any registry): a 2D float vector.
package com.google.android.torus.math

data class Vector2(val x: Float, val y: Float) {
  constructor(value: Float) : this(value, value)

  companion object
}
