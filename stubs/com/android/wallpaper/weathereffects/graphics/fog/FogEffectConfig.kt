// Stand-in for the weather-effects library's fog config (not served by any registry): keeps the values the code sets.
package com.android.wallpaper.weathereffects.graphics.fog

import android.graphics.Bitmap
import android.graphics.RuntimeShader

class FogEffectConfig {
    lateinit var shader: RuntimeShader
    lateinit var colorGradingShader: RuntimeShader
    var lut: Bitmap? = null
    lateinit var cloudsTexture: Bitmap
    lateinit var fogTexture: Bitmap
    var pixelDensity = 1f
}
