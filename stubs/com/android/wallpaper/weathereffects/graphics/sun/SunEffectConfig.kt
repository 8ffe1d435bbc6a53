// Stand-in for the weather-effects library's sun config (not served by any registry): keeps the values the code sets.
package com.android.wallpaper.weathereffects.graphics.sun

import android.graphics.Bitmap
import android.graphics.RuntimeShader

class SunEffectConfig {
    lateinit var shader: RuntimeShader
    lateinit var colorGradingShader: RuntimeShader
    var lut: Bitmap? = null
    var pixelDensity = 1f
}
