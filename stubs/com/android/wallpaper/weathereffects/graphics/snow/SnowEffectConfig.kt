// Stand-in for the weather-effects library's snow config (not served by any registry): keeps the values the code sets.
package com.android.wallpaper.weathereffects.graphics.snow

import android.graphics.Bitmap
import android.graphics.RuntimeShader

class SnowEffectConfig {
    lateinit var shader: RuntimeShader
    lateinit var accumulatedSnowOutlineShader: RuntimeShader
    lateinit var colorGradingShader: RuntimeShader
    lateinit var accumulatedSnowResultShader: RuntimeShader
    lateinit var snowFlakeSamples: RuntimeShader
    lateinit var noiseTexture: Bitmap
    var lut: Bitmap? = null
    var pixelDensity = 1f
}
