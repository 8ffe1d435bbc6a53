// Stand-in for the weather-effects library's rain effect (not served by any registry): draws short
// slanted lines, one per grid cell at full intensity, falling with the elapsed time.
package com.android.wallpaper.weathereffects.graphics.rain

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.FrameBuffer
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import java.util.concurrent.Executor

class RainEffect(foreground: Bitmap, background: Bitmap, surfaceSize: SizeF, matrix: Matrix) :
    WeatherEffectBase(foreground, background, surfaceSize, matrix) {
    lateinit var rainConfig: RainEffectConfig
    lateinit var mainExecutor: Executor
    lateinit var rainPaint: Paint
    lateinit var outlineBuffer: FrameBuffer
    lateinit var outlineBufferPaint: Paint
    override val pixelDensity: Float
        get() = rainConfig.pixelDensity
    private val dropPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(170, 210, 220, 235) }

    /**
     * This stub draws plain Canvas lines and leaves rainPaint, outlineBuffer and the rain shaders
     * unused, unlike the library's effect, which draws through its rain shader.
     */
    override fun drawWeather(canvas: Canvas) {
        val count = (gridColumns * gridRows * amount).toInt()
        val length = 18f * pixelDensity
        val fall = surfaceSize.height + length
        dropPaint.strokeWidth = pixelDensity
        for (i in 0 until count) {
            val x = random(3 * i) * surfaceSize.width
            val y = (random(3 * i + 1) * fall + elapsedTime * 900f * pixelDensity * (0.7f + 0.6f * random(3 * i + 2))) % fall - length
            canvas.drawLine(x, y, x - length * 0.25f, y + length, dropPaint)
        }
    }

    override fun release() {
        if (::outlineBuffer.isInitialized) outlineBuffer.close()
    }
}
