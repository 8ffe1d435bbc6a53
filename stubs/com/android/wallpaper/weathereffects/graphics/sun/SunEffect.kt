// Stand-in for the weather-effects library's sun effect (not served by any registry): draws a warm
// translucent radial glow from the upper right whose strength follows the intensity.
package com.android.wallpaper.weathereffects.graphics.sun

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import kotlin.math.max

class SunEffect(foreground: Bitmap, background: Bitmap, surfaceSize: SizeF, matrix: Matrix) :
    WeatherEffectBase(foreground, background, surfaceSize, matrix) {
    lateinit var sunConfig: SunEffectConfig
    lateinit var sunnyPaint: Paint
    override val pixelDensity: Float
        get() = sunConfig.pixelDensity
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This stub fills a RadialGradient and leaves sunnyPaint and the sun shaders unused, unlike
     * the library's effect, which draws through its shader.
     */
    override fun drawWeather(canvas: Canvas) {
        if (amount == 0f) return
        val width = surfaceSize.width
        val height = surfaceSize.height
        glowPaint.shader =
            RadialGradient(
                width * 0.8f,
                height * 0.1f,
                max(width, height) * 0.8f,
                Color.argb((180 * amount).toInt(), 255, 200, 110),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP,
            )
        canvas.drawRect(0f, 0f, width, height, glowPaint)
    }
}
