// Stand-in for SystemUI's turbulence noise classes at their older package (not served by any registry): the
// same classes as in surfaceeffects.core.turbulencenoise.
package com.android.systemui.surfaceeffects.turbulencenoise

typealias TurbulenceNoiseShader =
    com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseShader

typealias TurbulenceNoiseAnimationConfig =
    com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseAnimationConfig
