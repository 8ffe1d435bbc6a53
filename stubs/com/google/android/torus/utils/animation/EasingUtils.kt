// Stand-in for the torus wallpaper framework's EasingUtils (not served by any registry): exponential
// easing that does not depend on the frame rate.
package com.google.android.torus.utils.animation

import kotlin.math.pow

object EasingUtils {
  /**
   * Moves current toward target. easing is the share of the remaining distance covered in each
   * 1/60 s, so 0.1 covers 10% per 60 fps frame.
   */
  fun calculateEasing(current: Float, target: Float, easing: Float, deltaSeconds: Float): Float {
    val covered = 1f - (1f - easing.coerceIn(0f, 1f)).pow(deltaSeconds * 60f)
    return current + (target - current) * covered
  }
}
