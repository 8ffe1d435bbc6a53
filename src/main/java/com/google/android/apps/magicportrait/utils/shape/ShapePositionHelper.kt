package com.google.android.apps.magicportrait.utils.shape

import android.content.Context
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.apps.magicportrait.utils.RectUtils
import kotlin.math.min

/** Works out where the shape goes on a surface when nothing else decides it. */
class ShapePositionHelper {
  lateinit var context: Context
  lateinit var displayHelper: DisplayHelperImpl

  /** The largest scale the system applies to the wallpaper. */
  @JvmField var maxWallpaperScale = 1f

  /** Pixels kept free on each side of the shape. */
  @JvmField var horizontalMargin = 0

  /** Pixels kept free above the shape. */
  @JvmField var topMargin = 0

  /** The widest the shape may be on a surface of [surfaceSize]. */
  fun maxBoundsWidth(surfaceSize: Size): Float =
    (min(surfaceSize.width, surfaceSize.height) - 2f * horizontalMargin).coerceAtLeast(0f)

  /**
   * The default square bounds of the shape on a surface of [surfaceSize], in surface pixels. The
   * shape sits at the bottom of a box centered on the surface whose height leaves room for the
   * [foregroundOverlap] part of the shape that the foreground covers.
   */
  fun defaultShapeBounds(surfaceSize: Size, foregroundOverlap: Float): RectF {
    val shortSide = min(surfaceSize.width, surfaceSize.height).toFloat()
    val aspectRatio = surfaceSize.width.toFloat() / surfaceSize.height
    val width =
      when {
        !displayHelper.isFoldable && displayHelper.isLargeScreen -> shortSide * 0.4f
        aspectRatio in 0.75f..4f / 3f -> shortSide * 0.5f
        else -> 0.9f * (shortSide - 2f * horizontalMargin) / maxWallpaperScale
      }
    val height = width * (foregroundOverlap + 1f)
    val left = (surfaceSize.width - width) / 2f
    val top = ((surfaceSize.height - height) / 2f).coerceAtLeast(topMargin.toFloat())
    return RectUtils.bottomSquare(RectF(left, top, left + width, top + height))
  }
}
