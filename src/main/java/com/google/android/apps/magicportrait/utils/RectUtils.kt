/*
 * Geometry helpers for RectF that compare two rects with a tolerance, scale a rect about its
 * center or about a given point, and cut a square or a fixed-ratio crop out of a rect. Each
 * builder returns a new RectF and does not modify the rect passed in.
 */
package com.google.android.apps.magicportrait.utils

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.min

object RectUtils {
  /** check if two [RectF] approximately equals given epsilon. */
  fun areAlmostEqual(rect1: RectF, rect2: RectF): Boolean {
    /**
     * Note that the epsilon applies to each edge separately, i.e. error margin for areas is up to 4
     * times larger.
     */
    val epsilon = 0.0001f
    // The comparison is strict, so an edge that differs by exactly epsilon makes the rects
    // unequal.
    return abs(rect1.left - rect2.left) < epsilon &&
      abs(rect1.top - rect2.top) < epsilon &&
      abs(rect1.right - rect2.right) < epsilon &&
      abs(rect1.bottom - rect2.bottom) < epsilon
  }

  fun scale(rect: RectF, scale: Float): RectF {
    val centerX: Float = rect.centerX()
    val centerY: Float = rect.centerY()

    return scaleAround(rect, PointF(centerX, centerY), scale)
  }

  /**
   * Each edge's offset from the point is multiplied by scale. For example, (0,0,10,10) scaled by 2
   * about (0,0) gives (0,0,20,20).
   */
  fun scaleAround(rect: RectF, centerPoint: PointF, scale: Float): RectF {
    return RectF(
      centerPoint.x + (rect.left - centerPoint.x) * scale,
      centerPoint.y + (rect.top - centerPoint.y) * scale,
      centerPoint.x + (rect.right - centerPoint.x) * scale,
      centerPoint.y + (rect.bottom - centerPoint.y) * scale,
    )
  }

  /**
   * Makes a square whose side is the shorter side of rect, centered horizontally and aligned to
   * the bottom edge. For example, (0,0,100,60) gives (20,0,80,60).
   */
  fun bottomSquare(rect: RectF): RectF {
    lateinit var centerRect: RectF
    val squareSize = min(rect.width(), rect.height())
    val centerRectLeft = rect.centerX() - squareSize / 2
    val centerRectBottom = rect.bottom
    val centerRectTop = centerRectBottom - squareSize
    centerRect =
      RectF(centerRectLeft, centerRectTop, centerRectLeft + squareSize, centerRectBottom)
    return centerRect
  }

  /**
   * Fits the largest rect with the target width-to-height ratio inside rect, centered on it. For
   * example, a 200x100 rect with ratio 4 gives a crop 200 wide and 50 tall.
   */
  fun largestCenteredRect(rect: RectF, targetAspectRatio: Float): RectF {
    lateinit var centerRect: RectF
    val halfCropWidth = min(rect.width(), rect.height() * targetAspectRatio)
    val halfCropHeight = min(rect.width() / targetAspectRatio, rect.height())

    centerRect =
      RectF(
        rect.centerX() - 0.5f * halfCropWidth,
        rect.centerY() - 0.5f * halfCropHeight,
        rect.centerX() + 0.5f * halfCropWidth,
        rect.centerY() + 0.5f * halfCropHeight,
      )
    return centerRect
  }
}
