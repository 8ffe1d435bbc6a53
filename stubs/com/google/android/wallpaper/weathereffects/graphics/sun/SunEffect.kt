// Stand-in for the weather-effects library's sun effect, older package (not served by any
// registry): keeps its config, bitmaps, intensity and surface size.
package com.google.android.wallpaper.weathereffects.graphics.sun

import android.graphics.Bitmap
import android.util.SizeF
import com.google.android.wallpaper.weathereffects.graphics.WeatherEffectBase

class SunEffect(
    val config: SunEffectConfig,
    foreground: Bitmap,
    background: Bitmap,
    var intensity: Float,
    surfaceSize: SizeF,
) : WeatherEffectBase(foreground, background, surfaceSize) {
    override val pixelDensity: Float
        get() = config.pixelDensity
}
