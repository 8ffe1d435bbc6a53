// Stand-in for the weather-effects library's clouds config (not served by any registry): keeps the values the code sets.
package com.android.wallpaper.weathereffects.graphics.clouds

import android.graphics.Bitmap
import android.graphics.RuntimeShader

class CloudsEffectConfig {
    lateinit var shader: RuntimeShader
    lateinit var colorGradingShader: RuntimeShader
    var lut: Bitmap? = null
    lateinit var cloudsTexture: Bitmap
    lateinit var fogTexture: Bitmap
    var pixelDensity = 1f
}
