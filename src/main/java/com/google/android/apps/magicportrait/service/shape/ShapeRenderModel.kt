/*
 * Describes what to draw for a shape effect: each variant has a bitmap, a matrix and a surface
 * size, and the shape variant adds a path, colour, foreground settings, a cut line and its own
 * shape matrix.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.util.Size
import androidx.annotation.ColorInt
import com.google.android.apps.magicportrait.shared.model.SegmentationModel

sealed class ShapeRenderModel {
  abstract val bitmap: Bitmap
  abstract val matrix: Matrix
  abstract val surfaceSize: Size

  data class WithoutShape(
    override val bitmap: Bitmap,
    override val matrix: Matrix,
    override val surfaceSize: Size,
  ) : ShapeRenderModel()

  /**
   * Properties are val, but the Matrix, Path and Bitmap objects they refer to can still be changed
   * by whoever holds them.
   */
  data class WithShape(
    override val bitmap: Bitmap,
    override val matrix: Matrix,
    override val surfaceSize: Size,
    val segmentationModel: SegmentationModel,
    val shapePath: Path,
    @ColorInt val shapeColor: Int,
    val shouldDrawForeground: Boolean,
    val foregroundAlpha: Float,
    val normalizedCutLine: Float?,
    val shapeMatrix: Matrix,
  ) : ShapeRenderModel()
}
