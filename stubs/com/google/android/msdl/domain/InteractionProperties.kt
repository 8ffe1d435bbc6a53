// Stand-in for MSDL interaction properties (not served by any registry): how a token is played.
package com.google.android.msdl.domain

import android.os.VibrationAttributes

interface InteractionProperties {
    val vibrationAttributes: VibrationAttributes?

    /** Scales the token's haptic by [scale] (0 to 1). */
    data class DynamicVibrationScale(
        val scale: Float,
        override val vibrationAttributes: VibrationAttributes,
    ) : InteractionProperties
}
