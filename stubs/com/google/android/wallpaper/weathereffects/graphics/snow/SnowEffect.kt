// Stand-in for the weather-effects library's snow effect, older package (not served by any
// registry): keeps its config, bitmaps, intensity and surface size.
package com.google.android.wallpaper.weathereffects.graphics.snow

import android.graphics.Bitmap
import android.util.SizeF
import com.google.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import java.util.concurrent.Executor

class SnowEffect(
    val config: SnowEffectConfig,
    foreground: Bitmap,
    background: Bitmap,
    var intensity: Float,
    surfaceSize: SizeF,
    val mainExecutor: Executor,
) : WeatherEffectBase(foreground, background, surfaceSize) {
    override val pixelDensity: Float
        get() = config.pixelDensity
}
