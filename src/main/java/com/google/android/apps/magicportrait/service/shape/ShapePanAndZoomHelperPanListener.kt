/*
 * Turns scroll gestures into moves of the shape's bounds inside the bitmap, keeping all state on
 * the shared helper. The scroll distance becomes a transform scaled by shape width, the helper
 * cancels the current transform, and the result is converted back to pixels, scaled and applied to
 * the bounds; any part the helper declines goes back into the shape transform.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform

internal class ShapePanAndZoomHelperPanListener(
  private val helper: ShapePanAndZoomHelper
) : GestureDetector.SimpleOnGestureListener() {

  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent,
    distanceX: Float,
    distanceY: Float
  ): Boolean {
    if (helper.shouldHandleEvent) {
      // Both axes divide by width, e.g. distanceX 50 with width 200 gives offsetX -0.25.
      val shapeTransform = ShapeTransform(
        -distanceX / helper.shapePosition.width(),
        -distanceY / helper.shapePosition.width(),
        1f
      )

      val transform = helper.cancelCurrentTransform(shapeTransform)
      val reduceBounds = -transform.offsetX * helper.shapePosition.width()
      val upBounds = -transform.offsetY * helper.shapePosition.width()

      val targetShapeHeight = 0.75f * helper.positionModel.getCropWithShape(
        surfaceSize = helper.surfaceSize,
        originalBitmapSize = helper.positionData.bitmapSize,
        shapeBounds = helper.shapePosition
      ).height()

      // e.g. a crop height of 800 on a 1000-high surface gives 600/1000 = 0.6.
      val scaleOfSizeChangeInScreen = targetShapeHeight / helper.surfaceSize.height

      val newBounds = RectF(helper.positionModel.shapeBoundsWithinBitmap)
      newBounds.offset(
        reduceBounds * scaleOfSizeChangeInScreen,
        upBounds * scaleOfSizeChangeInScreen
      )

      val (fractionTaken, model) = helper.tryToChangeShapeBounds(newBounds)

      helper.positionModel = model
      // The part of the move that was not taken, 1 - fractionTaken, is added back to the shape
      // transform.
      if (fractionTaken < 1f) {
        helper.addToShapeTransform(transform, 1f - fractionTaken)
      }
    }

    return true
  }

  override fun onDown(event: MotionEvent): Boolean {
    // Returning true here lets GestureDetector go on to deliver the scroll events that follow.
    return true
  }
}
