/*
 * Builds a matrix that scales by the shorter side of bounds and then moves to the bounds' center;
 * for example, bounds 200×100 at the origin give scale 100 and then a shift of (100, 50).
 */
package com.google.android.apps.magicportrait.shared.model.shape

import android.graphics.Matrix
import android.graphics.RectF

object ShapeCompanion {
  fun matrixForBounds(bounds: RectF): Matrix {
    val matrix = Matrix()
    val matrixDimension = Math.min(bounds.width(), bounds.height())
    matrix.postScale(matrixDimension, matrixDimension)
    val centerX: Float = bounds.centerX()
    val centerY: Float = bounds.centerY()
    matrix.postTranslate(centerX, centerY)
    return matrix
  }
}
