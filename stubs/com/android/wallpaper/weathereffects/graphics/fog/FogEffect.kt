// Stand-in for the weather-effects library's fog effect (not served by any registry): draws a
// translucent grey layer whose opacity follows the intensity.
package com.android.wallpaper.weathereffects.graphics.fog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase

class FogEffect(foreground: Bitmap, background: Bitmap, surfaceSize: SizeF, matrix: Matrix) :
    WeatherEffectBase(foreground, background, surfaceSize, matrix) {
    lateinit var fogConfig: FogEffectConfig
    lateinit var fogPaint: Paint
    override val pixelDensity: Float
        get() = fogConfig.pixelDensity

    override fun drawWeather(canvas: Canvas) {
        canvas.drawColor(Color.argb((200 * amount).toInt(), 190, 192, 196))
    }
}
