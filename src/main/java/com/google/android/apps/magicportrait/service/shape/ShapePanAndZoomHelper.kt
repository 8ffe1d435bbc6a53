/*
 * Pans and zooms a portrait shape inside a bitmap, keeping in shapeTransform the part of each
 * gesture that the shape bounds could not follow. tryToChangeShapeBounds bisects between the
 * current and requested bounds and returns the furthest accepted fraction, together with its
 * position model. cancelCurrentTransform lets a new gesture unwind the stored transform first, and
 * addToShapeTransform stores the rejected share. The lateinit fields must be assigned before any
 * of these methods runs.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.view.GestureDetector
import android.view.ScaleGestureDetector

import androidx.compose.ui.util.lerp

import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class ShapePanAndZoomHelper {

  /**
   * Stays null until something is stored, and cancelCurrentTransform treats null as nothing to
   * cancel.
   */
  var shapeTransform: ShapeTransform? = null

  lateinit var surfaceSize: Size

  lateinit var positionModel: ForegroundPositionModel.Defined

  lateinit var positionData: ForegroundPositionData

  lateinit var foregroundPositioner: ForegroundPositionerImpl

  lateinit var shapePosition: RectF

  lateinit var panDetector: GestureDetector

  lateinit var scaleDetector: ScaleGestureDetector

  var shouldHandleEvent: Boolean = false

  /**
   * Adds the fraction `scale` of a transform: the offsets add in proportion, and the scale is
   * divided by scale + t(1 - scale), so 1 multiplies by t and 0 changes nothing. Example: stored
   * scale 1, t 2, scale 0.5 gives 2 / 1.5 ≈ 1.33.
   */
  fun addToShapeTransform(transform: ShapeTransform, scale: Float) {
    val offsetX = (shapeTransform?.offsetX ?: 0f) + transform.offsetX * scale
    val offsetY = (shapeTransform?.offsetY ?: 0f) + transform.offsetY * scale
    val newScale = (shapeTransform?.scale ?: 1f) * transform.scale / (scale + transform.scale - transform.scale * scale)
    shapeTransform = ShapeTransform(offsetX, offsetY, newScale)
  }

  /**
   * Unwinds the stored transform with an opposing gesture, stores what is left of it, and returns
   * the unused rest. Example: stored scale 0.8 with incoming 1.5 stores min(1.2, 1) = 1 and
   * returns 1.5 / 1.25 = 1.2.
   */
  fun cancelCurrentTransform(transform: ShapeTransform): ShapeTransform {
    if (shapeTransform == null) return transform
    val (offsetX, newOffsetX) = cancelOffset(shapeTransform!!.offsetX, transform.offsetX)
    val (offsetY, newOffsetY) = cancelOffset(shapeTransform!!.offsetY, transform.offsetY)
    // Scales only cancel when they lie on opposite sides of 1; a scale of exactly 1 passes through
    // unchanged.
    val (scale, newScale) = if (shapeTransform!!.scale < 1f != transform.scale < 1f
      && shapeTransform!!.scale != 1f
      && transform.scale != 1f) {
      val newScale = if (shapeTransform!!.scale < 1f)
        min(shapeTransform!!.scale * transform.scale, 1f)
      else
        max(shapeTransform!!.scale * transform.scale, 1f)
      Pair(newScale, transform.scale / (newScale / shapeTransform!!.scale))
    } else {
      Pair(shapeTransform!!.scale, transform.scale)
    }
    shapeTransform = ShapeTransform(offsetX, offsetY, scale)
    return ShapeTransform(newOffsetX, newOffsetY, newScale)
  }

  /**
   * Only accepted steps update the result, so if every step is rejected it returns 0 with the
   * current model.
   */
  fun tryToChangeShapeBounds(newShapeBounds: RectF): Pair<Float, ForegroundPositionModel.Defined> {
    val initialShapeBounds = RectF(positionModel.shapeBoundsWithinBitmap)

    var lastPosModel = positionModel
    var lastRect: Rect? = null

    val minAcceptableWidth = min(positionData.bitmapSize.width, positionData.bitmapSize.height) / 10f
    val iters = 10

    // Bisect between the current bounds (0) and the requested bounds (1), starting with the requested bounds.
    var posL = 0f
    var posR = 1f
    var pos = 1f

    for (i in 0 until iters) {
      if (posR <= posL) break

      val scaledWidth = lerp(initialShapeBounds.width(), newShapeBounds.width(), pos)
      val scaledHeight = lerp(initialShapeBounds.height(), newShapeBounds.height(), pos)
      val left = lerp(initialShapeBounds.left, newShapeBounds.left, pos)
      val top = lerp(initialShapeBounds.top, newShapeBounds.top, pos)

      val newRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
      val newRectInt = Rect(newRect.left.roundToInt(), newRect.top.roundToInt(), newRect.right.roundToInt(), newRect.bottom.roundToInt())
      // Stops once bisection no longer changes the rounded rectangle, since the same checks would
      // only repeat.
      if (lastRect == newRectInt) break
      lastRect = newRectInt

      // Reject if the margin to the bitmap edges is less than 7% of the width or 11% of the height.
      val leftOver = minOf(newRectInt.left, positionData.bitmapSize.width - newRectInt.right)
      val topOver = minOf(newRectInt.top, positionData.bitmapSize.height - newRectInt.bottom)
      if (leftOver < newRectInt.width() * 0.07f || topOver < newRectInt.height() * 0.11f) {
        posR = pos
        pos = (pos + posL) / 2
        continue
      }

      // Reject shapes narrower than the minimum acceptable width.
      if (newRectInt.width() < minAcceptableWidth) {
        posR = pos
        pos = (pos + posL) / 2
        continue
      }

      // This is computed only if a branch below falls back to the default placement.
      val lazyForegroundPositioner = lazy { foregroundPositioner.getForegroundPosDataForBounds(newRectInt) }

      // The default placement is used when the foreground touches the bitmap top, or when the
      // shape top lies more than 30% of its height below the foreground top.
      val posModel = if (positionData.hasForeground && positionData.foregroundBounds.top == 0) {
        lazyForegroundPositioner.value
      } else {
        val centerX = newRectInt.exactCenterX()
        val centerY = newRectInt.centerY()
        val topOverlapPixels = newRectInt.top - positionData.foregroundBounds.top
        val topOverlapProp = max(0f, topOverlapPixels / newRectInt.height().toFloat())
        if (topOverlapProp > 0.3f) {
          lazyForegroundPositioner.value
        } else {
          // Rows are scanned from 25% of the height below the center upward, and the scan stops
          // inside the shape's top 8% (fraction below -0.42).
          val maxForegroundY = centerY + newRectInt.height() * 0.25f
          var status: ForegroundPositionModel.Defined? = null
          val stripHeight = positionData.stripHeight

          // Walk up the foreground strips and look for a row that fits inside the shape.
          for (yi in maxForegroundY.toInt() downTo newRectInt.top step stripHeight) {
            if (yi <= positionData.foregroundBounds.top) continue
            val fractionBelowCenter = (yi - newRectInt.top) / newRectInt.height().toFloat() - 0.5f
            if (fractionBelowCenter < -0.42f) break
            val newForegroundPositioner = lazy { foregroundPositioner.getForegroundPosDataForBounds(newRectInt, fractionBelowCenter, topOverlapProp) }
            val (left2, right2) = foregroundPositioner.getShapeBounds(fractionBelowCenter)
            // Rows below the foreground have no strip, so they take that row's placement directly.
            val stripBounds: Pair<Int, Int>? = if (yi > positionData.foregroundBounds.bottom || positionData.foregroundBounds.top > yi) null else positionData.strips[(yi - positionData.foregroundBounds.top) / stripHeight]
            if (stripBounds == null) {
              status = newForegroundPositioner.value
              break
            }
            val (left, right) = stripBounds
            // A row fits when its strip lies within the shape's span at that height, measured from
            // centerX in multiples of the shape height.
            if (left >= centerX + newRectInt.height() * left2 && right <= centerX + newRectInt.height() * right2) {
              status = newForegroundPositioner.value
              break
            }
          }
          status ?: lazyForegroundPositioner.value
        }
      }

      // Reject if the foreground would stop being drawn while the current shape starts below the top of the foreground.
      val statusChangedAndForegroundShowsText = !posModel.shouldDrawForeground
        && positionModel.shouldDrawForeground
        && (positionModel.shapeBoundsWithinBitmap.top > positionData.foregroundBounds.top)

      // Acceptance raises posL and tries halfway toward posR, while rejection lowers posR. A full
      // acceptance at 1 leaves both bounds at 1 and ends the loop.
      when {
        statusChangedAndForegroundShowsText -> {
          posR = pos
          pos = (pos + posL) / 2
        }
        else -> {
          posL = pos
          lastPosModel = posModel
          pos = (posR + pos) / 2
        }
      }
    }

    return Pair(posL, lastPosModel)
  }

  companion object {
    /**
     * Moves offset toward zero, without crossing it, by an opposite-signed glOffset and returns
     * what is left of each. Example: (3, -5) gives (0, -2), and (3, -1) gives (2, 0).
     */
    @JvmStatic
    fun cancelOffset(offset: Float, glOffset: Float): Pair<Float, Float> {
      // If the signs match, nothing cancels out.
      if (offset * glOffset >= 0) {
        return Pair(offset, glOffset)
      } else {
        val newOffset = if (offset > 0) max(offset + glOffset, 0f) else min(offset + glOffset, 0f)
        val newGlOffset = glOffset - (newOffset - offset)
        return Pair(newOffset, newGlOffset)
      }
    }
  }
}
