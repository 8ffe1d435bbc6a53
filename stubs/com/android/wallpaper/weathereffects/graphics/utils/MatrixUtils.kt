// Stand-in for the weather-effects library's MatrixUtils (not served by any registry).
package com.android.wallpaper.weathereffects.graphics.utils

import android.graphics.Matrix
import android.util.SizeF
import kotlin.math.max

object MatrixUtils {
    /** Scales [bitmapSize] to cover [containerSize] and centers it. */
    fun centerCropMatrix(containerSize: SizeF, bitmapSize: SizeF): Matrix {
        val scale = max(containerSize.width / bitmapSize.width, containerSize.height / bitmapSize.height)
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate(
                (containerSize.width - bitmapSize.width * scale) / 2f,
                (containerSize.height - bitmapSize.height * scale) / 2f,
            )
        }
    }
}
