package com.google.android.apps.magicportrait.shared.model.position

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper

/** Where the shape sits on the wallpaper's bitmap, and how the foreground cuts it. */
sealed class ForegroundPositionModel {
  /** The part of the shape height that the foreground overlaps; 0 when it does not. */
  abstract val foregroundOverlap: Float

  /** Whether the foreground is drawn over the shape. */
  abstract val shouldDrawForeground: Boolean

  /** The string that [unflattenFromString] reads back. */
  abstract fun flattenToString(): String

  /**
   * The crop of the bitmap, in bitmap pixels, that shows the shape at [shapeBounds] on a surface
   * of [surfaceSize].
   */
  abstract fun getCropWithShape(
    surfaceSize: Size,
    originalBitmapSize: Size,
    shapeBounds: RectF,
  ): RectF

  /** The crop of the bitmap, in bitmap pixels, for a surface of [surfaceSize] without the shape. */
  abstract fun getCropWithoutShape(
    surfaceSize: Size,
    bitmapSize: Size,
    shapePositionHelper: ShapePositionHelper,
    cropHelper: CropHelper? = null,
    isRtl: Boolean = false,
  ): RectF

  /** No position was computed: the wallpaper is shown center-cropped. */
  data object Undefined : ForegroundPositionModel() {
    override val foregroundOverlap = 0f
    override val shouldDrawForeground = false

    override fun flattenToString() = "Undefined"

    override fun getCropWithShape(surfaceSize: Size, originalBitmapSize: Size, shapeBounds: RectF) =
      CropHelper.centerAlign(surfaceSize, originalBitmapSize, false, false)

    override fun getCropWithoutShape(
      surfaceSize: Size,
      bitmapSize: Size,
      shapePositionHelper: ShapePositionHelper,
      cropHelper: CropHelper?,
      isRtl: Boolean,
    ) = CropHelper.centerAlign(surfaceSize, bitmapSize, false, isRtl)
  }

  /**
   * The shape covers [shapeBoundsWithinBitmap]. When [hasIntersection] is true the foreground
   * overlaps [overlapPercentage] of the shape and is cut at [normalizedCutLine] (relative to the
   * shape center, in shape heights). [cropModel] holds home screen crops chosen for the reference
   * displays, if any.
   */
  data class Defined(
    val shapeBoundsWithinBitmap: Rect,
    val hasIntersection: Boolean,
    val normalizedCutLine: Float?,
    val overlapPercentage: Float,
    val cropModel: CropModel? = null,
    val cutLinePath: Path? = null,
  ) : ForegroundPositionModel() {
    override val foregroundOverlap: Float
      get() = if (hasIntersection) overlapPercentage else 0f

    override val shouldDrawForeground: Boolean
      get() = hasIntersection

    override fun flattenToString(): String = buildString {
      append(shapeBoundsWithinBitmap.flattenToString())
      append("|$normalizedCutLine|$hasIntersection|$overlapPercentage")
      val model = cropModel ?: return@buildString
      // Crop pairs are written only when complete, the second only after the first.
      if (model.referenceCrop != null && model.referenceDisplaySize != null) {
        append("|${model.referenceCrop.flattenToString()}|${model.referenceDisplaySize}")
        if (model.secondReferenceCrop != null && model.secondReferenceDisplaySize != null) {
          append("|${model.secondReferenceCrop.flattenToString()}|${model.secondReferenceDisplaySize}")
        }
      }
    }

    override fun getCropWithShape(
      surfaceSize: Size,
      originalBitmapSize: Size,
      shapeBounds: RectF,
    ): RectF {
      // Surface pixels per bitmap pixel, so that the shape bounds map onto shapeBounds.
      val scale = shapeBounds.height() / shapeBoundsWithinBitmap.height()
      val left = shapeBoundsWithinBitmap.left - shapeBounds.left / scale
      val top = shapeBoundsWithinBitmap.top - shapeBounds.top / scale
      val crop = RectF(left, top, left + surfaceSize.width / scale, top + surfaceSize.height / scale)
      return keepInside(crop, originalBitmapSize)
    }

    override fun getCropWithoutShape(
      surfaceSize: Size,
      bitmapSize: Size,
      shapePositionHelper: ShapePositionHelper,
      cropHelper: CropHelper?,
      isRtl: Boolean,
    ): RectF {
      // A crop chosen for this display size wins.
      cropModel?.let { model ->
        when (surfaceSize) {
          model.referenceDisplaySize -> model.referenceCrop
          model.secondReferenceDisplaySize -> model.secondReferenceCrop
          else -> null
        }
      }?.let { return RectF(it) }
      // Otherwise the largest crop of the surface's aspect ratio, centered on the shape.
      val crop = CropHelper.centerAlign(surfaceSize, bitmapSize, false, isRtl)
      crop.offset(
        shapeBoundsWithinBitmap.exactCenterX() - crop.centerX(),
        shapeBoundsWithinBitmap.exactCenterY() - crop.centerY(),
      )
      return keepInside(crop, bitmapSize)
    }

    /** Moves [crop] inside the bitmap along each axis where it fits. */
    private fun keepInside(crop: RectF, bitmapSize: Size): RectF {
      if (crop.width() <= bitmapSize.width) {
        crop.offset(-crop.left.coerceAtMost(0f), 0f)
        crop.offset(-(crop.right - bitmapSize.width).coerceAtLeast(0f), 0f)
      }
      if (crop.height() <= bitmapSize.height) {
        crop.offset(0f, -crop.top.coerceAtMost(0f))
        crop.offset(0f, -(crop.bottom - bitmapSize.height).coerceAtLeast(0f))
      }
      return crop
    }
  }

  companion object {
    /**
     * Reads a string written by [flattenToString]: the shape bounds, the cut line (or "null"),
     * whether the foreground intersects the shape and the overlap, then up to two crop and display
     * size pairs. Returns null when it cannot be read.
     */
    @JvmStatic
    fun unflattenFromString(string: String): ForegroundPositionModel? {
      if (string == Undefined.flattenToString()) return Undefined
      val split = string.split("|")
      if (split.size < 4) return null
      return try {
        val bounds = Rect.unflattenFromString(split[0]) ?: return null
        val crops = (4 until split.size - 1 step 2).map {
          Pair(Rect.unflattenFromString(split[it]), Size.parseSize(split[it + 1]))
        }
        Defined(
          bounds,
          split[2].toBoolean(),
          if (split[1] == "null") null else split[1].toFloat(),
          split[3].toFloat(),
          if (crops.isEmpty()) null
          else
            CropModel(
              crops[0].first,
              crops[0].second,
              crops.getOrNull(1)?.first,
              crops.getOrNull(1)?.second,
            ),
        )
      } catch (e: NumberFormatException) {
        null
      }
    }
  }
}
