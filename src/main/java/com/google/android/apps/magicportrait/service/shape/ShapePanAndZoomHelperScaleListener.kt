/*
 * Turns each pinch event into new shape bounds within the bitmap. The zoom and the shift of the
 * focus point form a ShapeTransform that first unwinds the helper's stored transform. The
 * remainder moves the current bounds through tryToChangeShapeBounds, and whatever it rejects is
 * stored back in the helper.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.PointF
import android.graphics.RectF
import android.view.ScaleGestureDetector

import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.utils.RectUtils

internal class ShapePanAndZoomHelperScaleListener(private val helper: ShapePanAndZoomHelper) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

  override fun onScale(detector: ScaleGestureDetector): Boolean {
    // Returning true marks the event as handled, so ignored events don't build up into the next
    // scale factor.
    if (!helper.shouldHandleEvent || detector.scaleFactor <= 0f) return true

    val pivotPoint = PointF(detector.focusX, detector.focusY)
    val normalizedScaledShape = RectUtils.scale(helper.shapePosition, detector.scaleFactor)

    val normalizedAdjustedShape = RectUtils.scaleAround(helper.shapePosition, pivotPoint, detector.scaleFactor)

    // Both offsets are relative to the shape width.
    val shapeTransform = ShapeTransform(
      (normalizedAdjustedShape.left - normalizedScaledShape.left) / helper.shapePosition.width(),
      (normalizedAdjustedShape.top - normalizedScaledShape.top) / helper.shapePosition.width(),
      detector.scaleFactor
    )

    // Cancel the part of the gesture that undoes the current shape transform.
    val shapeTransformFromModel = helper.cancelCurrentTransform(shapeTransform)
    val model = helper.positionModel

    val currentModel = model

    val currentBounds = currentModel.shapeBoundsWithinBitmap
    val ratio = helper.positionData.bitmapSize.height.toFloat() / helper.surfaceSize.height

    // The bounds are in bitmap pixels, so offsets relative to the surface are scaled by the bitmap-to-surface ratio.
    val newBounds = RectUtils.scale(RectF(currentBounds), 1f / shapeTransformFromModel.scale)

    newBounds.offset(-shapeTransformFromModel.offsetX * helper.shapePosition.width() * ratio, -shapeTransformFromModel.offsetY * helper.shapePosition.width() * ratio)

    // When the foreground is drawn, the top may sit at most 30% of the new height below the
    // foreground top. Example: a foreground top of 100 and a height of 500 cap the top at 250.
    if (model.shouldDrawForeground) {
      val maxY = helper.positionData.foregroundBounds.top + newBounds.height() * 0.3f
      if (newBounds.top > maxY) newBounds.offset(0f, maxY - newBounds.top)
    }

    val pair = helper.tryToChangeShapeBounds(newBounds)
    val bounds = pair.first
    helper.positionModel = pair.second

    // Only the part that was not followed is stored. Example: an accepted fraction of 0.75 adds
    // 0.25 of the transform.
    if (bounds < 1f) helper.addToShapeTransform(shapeTransformFromModel, 1f - bounds)
    return true
  }
}
