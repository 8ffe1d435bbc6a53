// Stand-in for the weather-effects library's clouds effect (not served by any registry): draws a
// few translucent ovals that drift with the elapsed time; their opacity follows the intensity.
package com.android.wallpaper.weathereffects.graphics.clouds

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase

class CloudsEffect(foreground: Bitmap, background: Bitmap, surfaceSize: SizeF, matrix: Matrix) :
    WeatherEffectBase(foreground, background, surfaceSize, matrix) {
    lateinit var cloudsConfig: CloudsEffectConfig
    lateinit var cloudsPaint: Paint
    override val pixelDensity: Float
        get() = cloudsConfig.pixelDensity
    private val ovalPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawWeather(canvas: Canvas) {
        val width = surfaceSize.width
        val ovalWidth = width * 0.6f
        val ovalHeight = surfaceSize.height * 0.12f
        ovalPaint.color = Color.argb((150 * amount).toInt(), 235, 238, 242)
        for (i in 0 until 5) {
            val travel = random(i) * width + elapsedTime * 12f * pixelDensity * (1f + random(i + 7))
            val left = travel % (width + ovalWidth) - ovalWidth
            val top = random(i + 13) * surfaceSize.height * 0.5f
            canvas.drawOval(left, top, left + ovalWidth, top + ovalHeight, ovalPaint)
        }
    }
}
