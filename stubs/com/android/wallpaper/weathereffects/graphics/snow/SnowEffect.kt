// Stand-in for the weather-effects library's snow effect (not served by any registry): draws small
// white circles, one per grid cell at full intensity, falling at snowSpeed with the elapsed time.
package com.android.wallpaper.weathereffects.graphics.snow

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.FrameBuffer
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import java.util.concurrent.Executor
import kotlin.math.sin

class SnowEffect(foreground: Bitmap, background: Bitmap, surfaceSize: SizeF, matrix: Matrix) :
    WeatherEffectBase(foreground, background, surfaceSize, matrix) {
    lateinit var snowConfig: SnowEffectConfig
    lateinit var mainExecutor: Executor
    var snowSpeed = 1f
    lateinit var snowPaint: Paint
    lateinit var outlineFrameBuffer: FrameBuffer
    lateinit var outlineFrameBufferPaint: Paint
    lateinit var accumulationFrameBuffer: FrameBuffer
    lateinit var accumulationFrameBufferPaint: Paint
    lateinit var snowFlakeSamplesBuffer: FrameBuffer
    override val pixelDensity: Float
        get() = snowConfig.pixelDensity
    private val flakePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(230, 255, 255, 255) }

    /** Renders the accumulation pass and binds its image to the snow shader as "accumulatedSnow". */
    fun generateAccumulatedSnow() {
        accumulationFrameBuffer.node.beginRecording().drawPaint(accumulationFrameBufferPaint)
        accumulationFrameBuffer.node.endRecording()
        accumulationFrameBuffer.tryObtainingImage(
            { image ->
                snowConfig.shader.setInputBuffer(
                    "accumulatedSnow",
                    BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP),
                )
            },
            mainExecutor,
        )
    }

    fun updateSnowFlakeSamples(samples: Bitmap) {
        snowConfig.shader.setInputShader(
            "snowFlakeSamples",
            BitmapShader(samples, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
        )
    }

    /**
     * This stub draws plain Canvas circles and never draws snowPaint or the snow shader it feeds,
     * unlike the library's effect, which draws through that shader.
     */
    override fun drawWeather(canvas: Canvas) {
        val count = (gridColumns * gridRows * amount).toInt()
        val fall = surfaceSize.height + 8f * pixelDensity
        for (i in 0 until count) {
            val radius = (1.5f + 2f * random(4 * i + 3)) * pixelDensity
            val sway = sin(elapsedTime + i) * 8f * pixelDensity
            val x = random(4 * i) * surfaceSize.width + sway
            val y = (random(4 * i + 1) * fall + elapsedTime * 60f * snowSpeed * pixelDensity * (0.6f + 0.8f * random(4 * i + 2))) % fall - radius
            canvas.drawCircle(x, y, radius, flakePaint)
        }
    }

    override fun release() {
        if (::outlineFrameBuffer.isInitialized) outlineFrameBuffer.close()
        if (::accumulationFrameBuffer.isInitialized) accumulationFrameBuffer.close()
        if (::snowFlakeSamplesBuffer.isInitialized) snowFlakeSamplesBuffer.close()
    }
}
