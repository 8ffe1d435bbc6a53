package com.google.android.apps.magicportrait.service.shape

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.util.Size
import androidx.annotation.ColorInt
import com.google.android.apps.magicportrait.shared.model.SegmentationModel

/**
 * Sealed: a when over it must cover every subclass.
 */
sealed class ShapeRenderModel {
    abstract val bitmap: Bitmap
    abstract val matrix: Matrix?
    abstract val surfaceSize: Size

    /**
     * shapePath and the matrices are held by reference; editing them afterward also changes this
     * model.
     */
    data class WithShape(
            override val bitmap: Bitmap,
            override val matrix: Matrix?,
            override val surfaceSize: Size,
            val segmentationModel: SegmentationModel,
            val shapePath: Path,
            @ColorInt val shapeColor: Int,
            val shouldDrawForeground: Boolean,
            val normalizedCutLine: Float?,
            val shapeMatrix: Matrix?,
    ): ShapeRenderModel()
}
