// Stand-in for the weather-effects library's effect base, older package (not served by any
// registry): keeps the values the code sets and works out the crop and particle grid from them.
package com.google.android.wallpaper.weathereffects.graphics

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.SizeF
import com.google.android.wallpaper.weathereffects.graphics.utils.MatrixUtils
import kotlin.math.ceil

abstract class WeatherEffectBase(foreground: Bitmap, background: Bitmap, var surfaceSize: SizeF) {
    var foreground = foreground
        private set
    var background = background
        private set
    val positionMatrix = Matrix()
    var centerCropMatrix =
        MatrixUtils.centerCropMatrix(surfaceSize, SizeF(background.width.toFloat(), background.height.toFloat()))
    val centerCropMatrixValues = FloatArray(9).also { centerCropMatrix.getValues(it) }
    /** The part of the background that the surface shows, in bitmap pixels. */
    val cropRect = RectF()
    var gridColumns = 0
        private set
    var gridRows = 0
        private set
    protected abstract val pixelDensity: Float

    /** A null foreground is replaced by the background. */
    fun setBitmaps(foreground: Bitmap?, background: Bitmap) {
        this.foreground = foreground ?: background
        this.background = background
    }

    fun setMatrix(matrix: Matrix) {
        positionMatrix.set(matrix)
    }

    fun adjustCropping(newSurfaceSize: SizeF) {
        val inverse = Matrix()
        centerCropMatrix.invert(inverse)
        cropRect.set(0f, 0f, newSurfaceSize.width, newSurfaceSize.height)
        inverse.mapRect(cropRect)
    }

    /** Cells of [CELL_DP] dp over the surface. */
    fun updateGridSize(newSurfaceSize: SizeF) {
        val cell = CELL_DP * pixelDensity
        gridColumns = ceil(newSurfaceSize.width / cell).toInt()
        gridRows = ceil(newSurfaceSize.height / cell).toInt()
    }

    companion object {
        const val CELL_DP = 40f
    }
}
