// Stand-in for the torus wallpaper framework's MathUtils (not served by any registry): clamp, lerp and
// linear range mapping.
package com.google.android.torus.math

object MathUtils {
  fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

  fun lerp(start: Float, end: Float, amount: Float): Float = start + (end - start) * amount

  /** Maps value from [inMin, inMax] onto [outMin, outMax], without clamping. */
  fun map(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin)
}
