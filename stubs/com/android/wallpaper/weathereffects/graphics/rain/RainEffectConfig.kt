// Stand-in for the weather-effects library's rain config (not served by any registry): keeps the values the code sets.
package com.android.wallpaper.weathereffects.graphics.rain

import android.graphics.Bitmap
import android.graphics.RuntimeShader

class RainEffectConfig {
    lateinit var rainShowerShader: RuntimeShader
    lateinit var colorGradingShader: RuntimeShader
    lateinit var outlineShader: RuntimeShader
    var lut: Bitmap? = null
    var pixelDensity = 1f
}
