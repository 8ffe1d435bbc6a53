// Stand-in for the weather-effects library's effect base (not served by any registry): keeps the
// values the code sets and draws the background, a plain weather layer and the foreground.
package com.android.wallpaper.weathereffects.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.SizeF
import androidx.core.graphics.withMatrix
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sin

abstract class WeatherEffectBase(
    var foreground: Bitmap,
    var background: Bitmap,
    var surfaceSize: SizeF,
    matrix: Matrix,
) {
    val positionMatrix = Matrix(matrix)
    val customCropMatrix = Matrix()
    /** Seconds of animation; the weather layer moves with it. */
    var elapsedTime = 0f
    @set:JvmName("storeIntensity")
    var intensity = 0f
    /** Scale from bitmap pixels to surface pixels, taken from the position matrix. */
    var bitmapScale = 1f
        private set
    protected var gridColumns = 0
    protected var gridRows = 0
    protected abstract val pixelDensity: Float

    init {
        adjustCropping()
    }

    /** A null foreground is replaced by the background. Returns whether either bitmap changed. */
    fun setBitmaps(foreground: Bitmap?, background: Bitmap): Boolean {
        val newForeground = foreground ?: background
        if (newForeground === this.foreground && background === this.background) return false
        this.foreground = newForeground
        this.background = background
        return true
    }

    fun resize(newSurfaceSize: SizeF) {
        surfaceSize = newSurfaceSize
        updateGridSize(newSurfaceSize)
    }

    fun setPositionMatrix(matrix: Matrix) {
        positionMatrix.set(matrix)
        adjustCropping()
    }

    fun setCustomCropMatrix(matrix: Matrix) {
        customCropMatrix.set(matrix)
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    fun adjustCropping() {
        bitmapScale = positionMatrix.mapRadius(1f)
    }

    /** The weather layer places its particles on a grid of cells of [CELL_DP] dp. */
    fun updateGridSize(newSurfaceSize: SizeF) {
        val cell = CELL_DP * pixelDensity
        gridColumns = ceil(newSurfaceSize.width / cell).toInt()
        gridRows = ceil(newSurfaceSize.height / cell).toInt()
    }

    /** The stand-in draws without the config shaders, so it has no uniforms to bind. */
    fun updateTextureUniforms() {}

    fun update(deltaMillis: Long, frameTimeNanos: Long) {
        elapsedTime += deltaMillis / 1000f
    }

    fun draw(canvas: Canvas) {
        canvas.withMatrix(positionMatrix) { drawBitmap(background, 0f, 0f, null) }
        drawWeather(canvas)
        // Without a separate foreground the background stands in for it and would hide the layer.
        if (foreground !== background) {
            canvas.withMatrix(positionMatrix) { drawBitmap(foreground, 0f, 0f, null) }
        }
    }

    /** Draws the weather layer in surface coordinates. */
    protected abstract fun drawWeather(canvas: Canvas)

    open fun release() {}

    /** Intensity limited to 0..1 for alphas and counts. */
    protected val amount: Float
        get() = intensity.coerceIn(0f, 1f)

    /** A fixed pseudo-random value in 0..1 for particle [seed]. */
    protected fun random(seed: Int): Float {
        val v = sin(seed * 12.9898f + 78.233f) * 43758.547f
        return v - floor(v)
    }

    companion object {
        const val CELL_DP = 40f
    }
}
