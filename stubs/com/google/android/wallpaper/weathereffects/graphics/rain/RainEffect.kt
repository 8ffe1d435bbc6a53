// Stand-in for the weather-effects library's rain effect, older package (not served by any
// registry): keeps its config, bitmaps, intensity and surface size.
package com.google.android.wallpaper.weathereffects.graphics.rain

import android.graphics.Bitmap
import android.util.SizeF
import com.google.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import java.util.concurrent.Executor

class RainEffect(
    val config: RainEffectConfig,
    foreground: Bitmap,
    background: Bitmap,
    var intensity: Float,
    surfaceSize: SizeF,
    val mainExecutor: Executor,
) : WeatherEffectBase(foreground, background, surfaceSize) {
    override val pixelDensity: Float
        get() = config.pixelDensity
}
