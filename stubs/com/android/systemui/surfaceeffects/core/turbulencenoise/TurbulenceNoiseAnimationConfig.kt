// Stand-in for SystemUI's turbulence noise animation config (not served by any registry): keeps its values.
package com.android.systemui.surfaceeffects.core.turbulencenoise

import android.graphics.Color

data class TurbulenceNoiseAnimationConfig(
    /** ARGB colour of the noise. */
    val color: Int = Color.WHITE,
    /** Size in pixels that the noise spans. */
    val width: Float = 0f,
    val height: Float = 0f,
    /** Longest run of the animation, in milliseconds. */
    val maxDuration: Float = 30_000f,
    val pixelDensity: Float = 1f,
    /** Noise movement per second along x and z (z moves the noise through time). */
    val noiseMoveSpeedX: Float = 0f,
    val noiseMoveSpeedZ: Float = 0.3f,
)
