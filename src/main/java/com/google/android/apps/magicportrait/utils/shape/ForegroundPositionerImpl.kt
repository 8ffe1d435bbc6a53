package com.google.android.apps.magicportrait.utils.shape

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Trace
import android.util.Log
import android.util.Size

import androidx.annotation.VisibleForTesting

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.generateeffect.bgseparation.SaliencyMap
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Class to position shape around an image containing the foreground. */
class ForegroundPositionerImpl(
  private val shapePositionHelper: ShapePositionHelper,
  private val displayHelper: DisplayHelperImpl,
  private val wallpaperFileUtils: WallpaperFileUtils,
  private val scope: CoroutineScope,
) {
  // Cache the bounds of all the shapes, to avoid re-calculating it multiple times.
  // Each entry is the bound of all shapes for a particular y value, sampled from
  // SHAPE_BOUNDS_MIN_Y to SHAPE_BOUNDS_MAX_Y every SHAPE_BOUNDS_Y_STEP.
  @VisibleForTesting
  var shapeBoundsCache = ArrayList<Pair<Float, Float>>()

  /**
   * This runs once per instance at construction. Until it has filled the list, getShapeBounds
   * computes bounds directly instead of interpolating.
   */
  var generateCacheBoundsJob =
    scope.launch {
      if (shapeBoundsCache.isNotEmpty()) {
        return@launch // Already generated.
      }

      // Try to fetch the bounds from file cache.
      try {
        val cache = wallpaperFileUtils.readShapeBoundsCache()
        if (cache.checkIfCacheIsValid()) {
          // checkIfCacheIsValid returns false for null, so cache is non-null here.
          shapeBoundsCache = cache!!
          return@launch // Already found. Nothing else to do.
        }
      } catch (error: Throwable) {
        Log.e(TAG, "Failed to read shape bounds cache from file", error)
      }

      // Samples from -0.42 to 0.25 in steps of 0.001, about 671 entries. Float accumulation can
      // shift whether the last sample is included.
      var y = SHAPE_BOUNDS_MIN_Y
      while (y <= SHAPE_BOUNDS_MAX_Y) {
        shapeBoundsCache.add(getShapeBoundsForY(y))
        y += SHAPE_BOUNDS_Y_STEP
      }
      try {
        // An all-zero list is not persisted, so a later read will regenerate it.
        if (shapeBoundsCache.checkIfCacheIsValid()) {
          wallpaperFileUtils.writeShapeBoundsCache(shapeBoundsCache)
        }
      } catch (error: Throwable) {
        Log.e(TAG, "Failed to save shape bounds cache into file", error)
      }
    }

  /**
   * Returns the horizontal bounds shared by all shapes at the normalized [y], interpolated from the
   * cache when it is available.
   */
  fun getShapeBounds(y: Float): Pair<Float, Float> {
    if (shapeBoundsCache.isEmpty()) {
      return getShapeBoundsForY(y)
    }
    // For example, y = 0 gives index (0 + 0.42) / 0.001 = 420. y = -0.4195 gives index 0.5,
    // halfway between entries 0 and 1.
    val index = (y - SHAPE_BOUNDS_MIN_Y) / SHAPE_BOUNDS_Y_STEP
    if (index <= 0f) {
      return shapeBoundsCache.first()
    }
    // Clamping here also keeps lowerIndex + 1 within the list.
    if (index >= shapeBoundsCache.size - 1) {
      return shapeBoundsCache.last()
    }
    val lowerIndex = index.toInt()
    val fraction = index - lowerIndex
    val lower = shapeBoundsCache[lowerIndex]
    val upper = shapeBoundsCache[lowerIndex + 1]
    val lowerWeight = 1f - fraction
    return Pair(
      upper.first * fraction + lower.first * lowerWeight,
      upper.second * fraction + lower.second * lowerWeight,
    )
  }

  /**
   * The position model of a shape placed at [bounds]: cut at [normalizedCutLine] (relative to the
   * shape center, in shape heights) when one is given, otherwise not crossing the foreground.
   */
  fun getForegroundPosDataForBounds(
    bounds: Rect,
    normalizedCutLine: Float? = null,
    overlapPercentage: Float = 0f,
  ): ForegroundPositionModel.Defined =
    ForegroundPositionModel.Defined(
      bounds,
      hasIntersection = normalizedCutLine != null,
      normalizedCutLine = normalizedCutLine,
      overlapPercentage = overlapPercentage,
    )

  /**
   * Position shape around the foreground cutout.
   *
   * @param foregroundPositionData Information of the foreground, its alpha blend strips, and full
   *   bitmap size.
   * @param saliencyMap Saliency map of the image, if available.
   * @param gradientSaliencyMap A saliency map that will be used to add an inferred gradient below
   *   the top of the foreground. If null, no gradient is applied.
   * @return Bounds of the shape within the bitmap, and where to cut the line.
   */
  fun positionImage(
    foregroundPositionData: ForegroundPositionData,
    saliencyMap: SaliencyMap?,
    gradientSaliencyMap: SaliencyMap?,
    foldablePositioningData: CropModel?,
  ): ForegroundPositionModel.Defined {
    // Trace end runs only if begin ran, and the finally block ends the section even when
    // positioning throws.
    val traceName =
      if (Trace.isTagEnabled(TRACE_TAG_APP)) "ForegroundPositioner#positionImage" else null
    val isTracing = traceName != null
    if (isTracing) {
      Trace.traceBegin(TRACE_TAG_APP, traceName)
    }
    try {
      return positionImageInternal(
        foregroundPositionData,
        saliencyMap,
        gradientSaliencyMap,
        foldablePositioningData,
      )
    } finally {
      if (isTracing) {
        Trace.traceEnd(TRACE_TAG_APP)
      }
    }
  }

  private fun positionImageInternal(
    foregroundPositionData: ForegroundPositionData,
    saliencyMap: SaliencyMap?,
    gradientSaliencyMap: SaliencyMap?,
    foldablePositioningData: CropModel?,
  ): ForegroundPositionModel.Defined {
    val stripHeight = foregroundPositionData.stripHeight
    val bitmapSize = foregroundPositionData.bitmapSize
    val foregroundBounds = foregroundPositionData.foregroundBounds
    val bitmapCenter = PointF(bitmapSize.width / 2f, bitmapSize.height / 2f)

    // In this function, we pick a reasonable default for the portrait default display screen
    // (the tallest one among the default displays).
    val portraitSize =
      displayHelper.defaultDisplaySizes.maxByOrNull { it.height / it.width.toFloat() }!!
    // Default crop on the bitmap, i.e., the area of logical pixels that the wallpaper is going to
    // visibly be displayed.
    val defaultCrop = CropHelper.centerAlign(portraitSize, bitmapSize, false, false)
    val defaultShapeBoundsForPortrait = run {
      val unscaledBoundsForPortraitMode = shapePositionHelper.defaultShapeBounds(portraitSize, 0f)
      // Move the shape bounds to the center of the bitmap.
      val centeredBounds =
        RectF(unscaledBoundsForPortraitMode).apply {
          offset(
            bitmapCenter.x - unscaledBoundsForPortraitMode.centerX(),
            bitmapCenter.y - unscaledBoundsForPortraitMode.centerY(),
          )
        }
      // The bitmap crop height divided by the display height converts display pixels to bitmap
      // pixels. The factor 100/90 makes the default bounds the size the loop below gives at zoom
      // 90. For example, crop 2000, display 2400: 2000 * 1.111 / 2400 ≈ 0.926.
      val scale = defaultCrop.height() * (100f / 90f) / portraitSize.height
      centeredBounds.let { rect ->
        // Scaling the rect preserving its center.
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        RectF(
          rect.left.centerScale(scale, centerX),
          rect.top.centerScale(scale, centerY),
          rect.right.centerScale(scale, centerX),
          rect.bottom.centerScale(scale, centerY),
        )
      }
    }

    Log.i(
      TAG,
      "Start positionImage:" +
        "\n  bitmap dimensions: $bitmapSize," +
        "\n  device portrait dimensions: $portraitSize," +
        "\n  default crop: $defaultCrop," +
        "\n  default shape bounds for portrait: $defaultShapeBoundsForPortrait," +
        "\n  foreground bounds: $foregroundBounds",
    )

    // Without a foreground, the saliency map is tried first. If that gives nothing, the default
    // bounds are used rounded to pixels.
    if (!foregroundPositionData.hasForeground) {
      if (saliencyMap != null) {
        positionWithSaliency(
          saliencyMap,
          bitmapSize,
          defaultShapeBoundsForPortrait,
          defaultShapeBoundsForPortrait,
          null,
          foldablePositioningData,
        )
          ?.let {
            return it
          }
      }

      val boundsWithinBitmap =
        with(defaultShapeBoundsForPortrait) {
          Rect(
            left.roundToInt(),
            top.roundToInt(),
            right.roundToInt(),
            bottom.roundToInt(),
          )
        }
      return ForegroundPositionModel.Defined(
        boundsWithinBitmap,
        hasIntersection = false,
        normalizedCutLine = null,
        overlapPercentage = 0f,
      )
    }

    // A foreground touching the bitmap top leaves no room for any zoom and overlap pair.
    if (foregroundBounds.top == 0) {
      // The foreground starts at the very top of the bitmap, so there is no space for the shape
      // above it.
      return fallback(
        foregroundPositionData,
        defaultShapeBoundsForPortrait,
        saliencyMap,
        gradientSaliencyMap,
        foldablePositioningData,
      )
    }

    var bestResult: ForegroundPositionModel.Defined? = null
    var minLoss = Float.MAX_VALUE // The lower, the better.
    var bestZoomPercentage: Int? = null
    var bestOverlapPercentage: Int? = null
    // 1. Sample zoom percentage from 90 down to 60, jumping by a step of five.
    for (zoomPercentage in 90 downTo 60 step 5) {
      // 2. Sample how much of the shape overlaps the foreground, from 30% down to 10%.
      for (overlapPercentage in 30 downTo 10 step 5) {
        val yFractionThatOverlapsImage = overlapPercentage / 100f
        val shapeBoundsInShapeWorldCoordinate =
          shapePositionHelper
            .defaultShapeBounds(
              portraitSize,
              yFractionThatOverlapsImage,
            )
            .height()
        // Side of the shape bounds in bitmap coordinates at the current zoom.
        val shapeSide =
          defaultCrop.height() * shapeBoundsInShapeWorldCoordinate / portraitSize.height * 100f /
            zoomPercentage

        // The top of the shape is placed above the foreground top, so that the requested fraction
        // of the shape overlaps the foreground.
        val shapeBoundsWithinBitmapTop =
          foregroundBounds.top + Math.round(shapeSide * yFractionThatOverlapsImage)
        // For example, with foreground top 500, side 926 and 30% overlap, the top is 500 + 278 =
        // 778 and the bottom is 1704.
        val shapeBoundsWithinBitmapBottom = shapeBoundsWithinBitmapTop + Math.round(shapeSide)

        Log.v(
          TAG,
          "Trying to find a solution for zoomPercentage: $zoomPercentage" +
            ", overlapPercentage: $overlapPercentage." +
            ", shapeBoundsWithinBitmapTop: $shapeBoundsWithinBitmapTop" +
            ", shapeBoundsWithinBitmapBottom: $shapeBoundsWithinBitmapBottom",
        )

        // For example, a side of 926 needs about 102 px of margin above and below within the
        // bitmap.
        val safeSpace = shapeSide * SAFE_SPACE_FRACTION
        if (
          shapeBoundsWithinBitmapTop < safeSpace ||
            shapeBoundsWithinBitmapBottom > bitmapSize.height - safeSpace
        ) {
          // Shape can't fully cut a line respecting the minimum margin. Skip it.
          Log.v(
            TAG,
            "  => Shape would not have enough margins vertically. Skipping.",
          )
          continue
        }

        // 3. Try cut lines from below the shape center up to its top, one strip at a time, and
        //    keep the position whose center is closest to the foreground center.
        val foregroundCenterX = foregroundBounds.centerX()
        val defaultShapeBoundsCenterTopToCenterBottom =
          (shapeBoundsWithinBitmapTop + shapeBoundsWithinBitmapBottom) / 2
        val height: Int = shapeBoundsWithinBitmapBottom - shapeBoundsWithinBitmapTop
        val sideSize = height.toFloat()
        // The center must stay half a side plus 7% from each bitmap edge. For example, a side of
        // 926 gives 463 + 64.8, rounded to 528.
        val horizontalPadding =
          Math.round(sideSize / 2f + SHAPE_SIDE_WELL_TAPERING_PERCENTAGE * sideSize)
        val leftBound = horizontalPadding
        val rightBound = bitmapSize.width - horizontalPadding
        var solution: Pair<Rect, Float>? = null
        // If the bitmap is narrower than twice the padding, no center fits and this zoom and
        // overlap pair yields no solution.
        if (leftBound <= rightBound) {
          val targetFromLeftX = foregroundCenterX.coerceIn(leftBound, rightBound)
          val firstCutLineY = (0.25f * sideSize + defaultShapeBoundsCenterTopToCenterBottom).toInt()
          // Kotlin's step must be positive, so a stripHeight of zero or less throws here. Each
          // iteration moves the cut line up by one strip.
          for (cutLineY in firstCutLineY downTo shapeBoundsWithinBitmapTop step stripHeight) {
            val normalizedCutLine = (cutLineY - shapeBoundsWithinBitmapTop) / sideSize - 0.5f
            // Lines above -0.42 fall outside the sampled bounds range, so the top 8% of the shape
            // is never used as a cut line.
            if (normalizedCutLine < SHAPE_BOUNDS_MIN_Y) {
              break
            }
            val (shapeLeft, shapeRight) = getShapeBounds(normalizedCutLine)
            val shapeWidthAtCutLine = ((shapeRight - shapeLeft) * sideSize).toInt()
            val strip =
              if (cutLineY <= foregroundBounds.bottom && foregroundBounds.top <= cutLineY) {
                foregroundPositionData.strips[(cutLineY - foregroundBounds.top) / stripHeight]
              } else {
                null
              }
            // On the first line outside the foreground rows, the scan ends with the shape centered
            // on the target. This replaces any solution found on lower lines.
            if (strip == null) {
              // The cut line does not cross the foreground.
              val left = targetFromLeftX - height / 2
              solution =
                Pair(
                  Rect(left, shapeBoundsWithinBitmapTop, left + height, shapeBoundsWithinBitmapBottom),
                  normalizedCutLine,
                )
              break
            }
            // A strip wider than the shape at this line can never be contained, so the line is
            // skipped.
            if (strip.second - strip.first <= shapeWidthAtCutLine) {
              // Range of shape centers for which the shape at the cut line contains the strip.
              val maxCenterX = Math.round(strip.first - shapeLeft * sideSize)
              val minCenterX = Math.round(strip.second - shapeRight * sideSize)
              if (maxCenterX >= minCenterX) {
                val centerX = targetFromLeftX.coerceIn(minCenterX, maxCenterX)
                // A center is accepted only inside the horizontal padding, and only if it is
                // strictly closer to the target than the kept one.
                if (
                  leftBound <= centerX &&
                    centerX <= rightBound &&
                    (solution == null ||
                      abs(centerX - targetFromLeftX) <
                        abs(solution.first.centerX() - targetFromLeftX))
                ) {
                  val left = centerX - height / 2
                  solution =
                    Pair(
                      Rect(left, shapeBoundsWithinBitmapTop, left + height, shapeBoundsWithinBitmapBottom),
                      normalizedCutLine,
                    )
                  // An exact hit cannot be improved, so the scan stops.
                  if (centerX == targetFromLeftX) {
                    break
                  }
                }
              }
            }
          }
        }

        val (shapeBoundsWithinBitmap, cutLineNormalizedY) = solution ?: Pair(null, 0f)
        if (shapeBoundsWithinBitmap == null) {
          Log.v(
            TAG,
            "  => Could not find a valid cut line. Skipping.",
          )
        } else {
          val assembledResult =
            ForegroundPositionModel.Defined(
              shapeBoundsWithinBitmap,
              hasIntersection = true,
              normalizedCutLine = cutLineNormalizedY,
              overlapPercentage = yFractionThatOverlapsImage,
            )
          // Shape has a default position (zoomPercentage=90, overlapPercentage=30). Penalty grows
          // as the percentages go down.
          val defaultPositionXLoss = (90 - zoomPercentage) / 30f
          // The loss is 0 at (90, 30). Zoom is weighted quadratically and five times as much. For
          // example, (75, 20) gives 0.5 + 5 * 0.25 = 1.75. (80, 10) gives 1 + 0.56 = 1.56, so it
          // wins over (75, 20).
          val defaultPositionYLoss = (30 - overlapPercentage) / 20f
          val loss = defaultPositionYLoss + 5f * defaultPositionXLoss.pow(2)
          Log.v(
            TAG,
            "  => Found valid solution" +
              " with shape bounds: $shapeBoundsWithinBitmap" +
              ", loss: $loss" +
              " (minLoss = $minLoss)" +
              ", cutLine: $cutLineNormalizedY",
          )
          // Keep the solution with the lowest loss.
          if (bestResult == null || loss < minLoss) {
            // Loss ties keep the earlier pair. The loops go downward, so the earlier pair has the
            // higher zoom and overlap.
            bestZoomPercentage = zoomPercentage
            bestOverlapPercentage = overlapPercentage
            bestResult = assembledResult
            minLoss = loss
          }
        }
      }
    }

    var result = bestResult
    if (result != null) {
      Log.d(
        TAG,
        "Found a valid solution with foreground on top of shape." +
          "\n  shape bounds: ${result.shapeBoundsWithinBitmap}," +
          "\n  normalized cut line: ${result.normalizedCutLine}," +
          "\n  zoomPercentage: $bestZoomPercentage," +
          "\n  overlapPercentage: $bestOverlapPercentage",
      )
    } else {
      result =
        fallback(
          foregroundPositionData,
          defaultShapeBoundsForPortrait,
          saliencyMap,
          gradientSaliencyMap,
          foldablePositioningData,
        )
    }

    return result
  }

  /**
   * Positions the shape slightly above the top of the foreground, horizontally centered on it.
   *
   * This method is used as a fallback when no suitable position can be found that respects the
   * shape positioning guidelines.
   */
  private fun fallback(
    foregroundPositionData: ForegroundPositionData,
    defaultShapeBoundsForPortrait: RectF,
    saliencyMap: SaliencyMap?,
    gradientSaliencyMap: SaliencyMap?,
    foldablePositioningData: CropModel?,
  ): ForegroundPositionModel.Defined {
    val shapeSize = defaultShapeBoundsForPortrait.height()

    // With closestToDefault = true, allowedShapeCenters never returns null.
    val allowedCenters =
      allowedShapeCenters(
        sideSize = shapeSize,
        imageSize = foregroundPositionData.bitmapSize,
        preferredPosition =
          PointF(defaultShapeBoundsForPortrait.centerX(), defaultShapeBoundsForPortrait.centerY()),
        defaultSideSize = shapeSize,
        closestToDefault = true,
      )!!

    val foregroundBounds = foregroundPositionData.foregroundBounds
    // Use the foreground's horizontal center, kept within the allowed centers.
    val foregroundCenterX = foregroundBounds.exactCenterX()
    // allowedShapeCenters always returns left <= right and top <= bottom, so coerceIn does not
    // throw here.
    val centerX = foregroundCenterX.coerceIn(allowedCenters.left, allowedCenters.right)
    // Position the shape slightly above the foreground cutout.
    val preferredTop =
      max(0f, foregroundBounds.top - FALLBACK_TOP_HIGHER_THAN_PORTRAIT_TOP_FRACTION * shapeSize)
    // For example, with foreground top 500 and size 926, the top is 500 - 74 = 426 and the
    // preferred center is 889. max(0) keeps the top inside the bitmap.
    val preferredCenterY = shapeSize / 2f + preferredTop
    val centerY = preferredCenterY.coerceIn(allowedCenters.top, allowedCenters.bottom)

    // Calculate the final rectangle position.
    val shapeBoundsWithinBitmap =
      RectF(defaultShapeBoundsForPortrait).also { rect ->
        rect.offset(
          centerX - rect.centerX(),
          centerY - rect.centerY(),
        )
      }
    Log.d(
      TAG,
      "Return fallback: " +
        "foregroundCenterX = $foregroundCenterX" +
        "\n  centerX: $centerX" +
        "\n  preferredTop: $preferredTop" +
        "\n  allowedCenters: $allowedCenters" +
        "\n  preferredCenterY: $preferredCenterY" +
        "\n  centerY: $centerY" +
        "\n boundsWithoutForeground: $shapeBoundsWithinBitmap",
    )

    // Try to find a better position using the saliency map.
    if (saliencyMap != null) {
      // A saliency placement, when found, replaces the fallback bounds computed above.
      positionWithSaliency(
        saliencyMap,
        foregroundPositionData.bitmapSize,
        defaultShapeBoundsForPortrait,
        shapeBoundsWithinBitmap,
        gradientSaliencyMap?.let { Pair(foregroundPositionData, it) },
        foldablePositioningData,
      )
        ?.also {
          return it
        }
    }

    return ForegroundPositionModel.Defined(
      Rect(
        shapeBoundsWithinBitmap.left.roundToInt(),
        shapeBoundsWithinBitmap.top.roundToInt(),
        shapeBoundsWithinBitmap.right.roundToInt(),
        shapeBoundsWithinBitmap.bottom.roundToInt(),
      ),
      hasIntersection = false,
      normalizedCutLine = null,
      overlapPercentage = 0f,
    )
  }

  /**
   * Positions the shape, and the home screen crops of the reference displays, according to the
   * saliency of the image.
   *
   * If [gradientSaliency] is provided, its saliency is added below the top of the foreground with
   * a fading gradient.
   *
   * @return null if the saliency map is not informative enough.
   */
  private fun positionWithSaliency(
    unscaledSaliency: SaliencyMap,
    bitmapSize: Size,

    /** Default shape bounds, used as the preferred position and default size of the shape. */
    defaultShapeBoundsForHomeCrop: RectF,

    /** Shape bounds used as the reference lock screen position when scoring. */
    shapeBoundsForLockCrop: RectF,

    gradientSaliency: Pair<ForegroundPositionData, SaliencyMap>?,

    foldableCropModel: CropModel?,
  ): ForegroundPositionModel.Defined? {
    // Returning null makes callers use their own default bounds.
    val peakValue = unscaledSaliency.peak()
    val height: Int = unscaledSaliency.height
    val width: Int = unscaledSaliency.width

    // If the image is too dark, fallback to default position.
    if (peakValue < SALIENCY_PEAK_THRESHOLD) {
      return null
    }

    // Discard the gradient saliency if there is no foreground or it does not have the same size.
    val gradientSaliency =
      gradientSaliency?.takeIf {
        // The gradient map is read with the same x and y as the base map, so a size mismatch drops
        // it.
        it.first.hasForeground && it.second.width == width && it.second.height == height
      }

    val saliencyMap =
      if (gradientSaliency != null) {
        val foregroundPositionData = gradientSaliency.first
        val gradientSaliencyMap = gradientSaliency.second
        val bitmapHeight: Int = foregroundPositionData.bitmapSize.height
        val fgBounds = foregroundPositionData.foregroundBounds
        // For example, a 1000 px foreground fades over 350 px. max(1) prevents a division by zero
        // for an empty foreground.
        val fullGradientHeight = max(1f, fgBounds.height() * GRADIENT_HEIGHT_RATIO)
        val combined = ByteArray(width * height)
        for (y in 0 until height) {
          // Row centers map to bitmap rows. For example, 100 rows over a 2000 px bitmap put row 0
          // at y = 10.
          val bitmapY = (y + .5f) * bitmapHeight / height
          // The weight is 0.4 at the foreground top, 0.2 at 175 px below it with a 350 px fade,
          // and 0 from 350 px on.
          val gradientAtY =
            if (bitmapY < fgBounds.top) {
              0f
            } else {
              ((1f - (bitmapY - fgBounds.top) / fullGradientHeight).coerceIn(0f, 1f)) *
                GRADIENT_BRIGHTNESS_RATIO
            }
          for (x in 0 until width) {
            val copy = (gradientSaliencyMap[x, y] * gradientAtY).toInt()
            // Clamping to 255 keeps the sum within one byte.
            combined[x + y * width] = min(255, unscaledSaliency[x, y] + copy).toByte()
          }
        }
        SaliencyMap(combined, width, height)
      } else {
        unscaledSaliency
      }

    val defaultSide = defaultShapeBoundsForHomeCrop.height()
    val preferredPosition =
      PointF(defaultShapeBoundsForHomeCrop.centerX(), defaultShapeBoundsForHomeCrop.centerY())
    // Sides run from defaultSide at zoom 90 up to 1.5 × defaultSide at zoom 60. For example,
    // default 900 gives 810 here and a side of 1350 at zoom 60.
    val maxZoomSide = 90f * defaultSide / 100f

    // Candidate shape sizes for zoom percentages from 90 down to 60.
    val candidates =
      (90 downTo 60 step 5).mapNotNull { zoomPercentage ->
        val side = maxZoomSide * 100f / zoomPercentage
        // Only the zoom-90 size may fall back to the preferred position when it does not fit.
        // Larger sizes that do not fit are dropped.
        val allowedCenters =
          allowedShapeCenters(
            side,
            bitmapSize,
            preferredPosition,
            defaultSide,
            zoomPercentage == 90,
          )
        if (allowedCenters == null) {
          null
        } else {
          val zoomLoss = (90 - zoomPercentage) / 30f
          val candidate = SaliencyPositioning.Candidate()
          candidate.side = side
          // For example, zoom 60 adds 0.05 to the penalty and zoom 75 adds 0.0125.
          candidate.penalty = 0.05f * zoomLoss * zoomLoss
          candidate.allowedCenters = allowedCenters
          candidate
        }
      }

    val referenceDisplaySizes = displayHelper.referenceDisplaySizes()
    val displays =
      referenceDisplaySizes.map { displaySize ->
        val defaultForDisplay = shapePositionHelper.defaultShapeBounds(displaySize, 0f)
        val display = SaliencyPositioning.Display()
        display.size = displaySize
        display.lockCrop = { lockBounds: RectF ->
          ForegroundPositionModel.Defined(
              Rect(
                lockBounds.left.roundToInt(),
                lockBounds.top.roundToInt(),
                lockBounds.right.roundToInt(),
                lockBounds.bottom.roundToInt(),
              ),
              hasIntersection = false,
              normalizedCutLine = null,
              overlapPercentage = 0f,
            )
            .getCropWithShape(displaySize, bitmapSize, defaultForDisplay)
        }
        display
      }

    val lockCenter = PointF(shapeBoundsForLockCrop.centerX(), shapeBoundsForLockCrop.centerY())
    val lockSide = shapeBoundsForLockCrop.height()

    // Crops from the model, only if there is one for every reference display.
    val preferredCrops: List<RectF>? =
      foldableCropModel?.let { model ->
        referenceDisplaySizes.map { displaySize ->
          when (displaySize) {
            // One display without a crop makes the whole list null through return@let.
            model.referenceDisplaySize -> model.referenceCrop?.let { RectF(it) }
            model.secondReferenceDisplaySize -> model.secondReferenceCrop?.let { RectF(it) }
            else -> null
          } ?: return@let null
        }
      }

    val shapeArea = SaliencyPositioning.CommonShapeArea::horizontalBounds

    // Remove the low saliency values.
    val threshold = (saliencyMap.peak() * 0.3f).roundToInt()
    val squashedWidth = saliencyMap.width
    val squashedHeight = saliencyMap.height
    val squashedBytes = ByteArray(squashedWidth * squashedHeight)
    for (y in 0 until squashedHeight) {
      for (x in 0 until squashedWidth) {
        // The threshold is 30% of the peak. For example, with peak 200 a value of 100 becomes 40,
        // and values below 60 become 0.
        squashedBytes[y * squashedWidth + x] = max(0, saliencyMap[x, y] - threshold).toByte()
      }
    }
    val squashedSaliency = SaliencyMap(squashedBytes, squashedWidth, squashedHeight)

    val scorer = SaliencyPositioning.Scorer()
    scorer.map = squashedSaliency
    scorer.shapeArea = shapeArea
    scorer.scaleX = squashedWidth.toFloat() / bitmapSize.width
    scorer.scaleY = squashedHeight.toFloat() / bitmapSize.height
    scorer.reachable = Rect(0, 0, squashedWidth, squashedHeight)
    // The summed-area table has an extra leading row and column of zeros, hence the width + 1
    // stride.
    scorer.stride = squashedWidth + 1
    val sums = LongArray((squashedHeight + 1) * (squashedWidth + 1))
    scorer.sums = sums
    // Summed-area table of the squashed saliency.
    for (y in 0 until squashedHeight) {
      var rowSum = 0L
      for (x in 0 until squashedSaliency.width) {
        rowSum += squashedSaliency[x, y]
        val stride = scorer.stride
        // Each cell holds the sum of all values above and to the left, built from the row above
        // plus the running row sum.
        sums[(y + 1) * stride + x + 1] = sums[stride * y + x + 1] + rowSum
      }
    }
    // The last cell holds the sum of the whole map.
    scorer.totalSaliency = sums.last()

    class Scored(
      val candidate: SaliencyPositioning.Candidate,
      val center: PointF,
      val score: Float,
    )

    val placement =
      run {
        // With no saliency left after thresholding, every score would divide by zero.
        if (scorer.totalSaliency == 0L) {
          return@run null
        }

        val halfDefaultSide = defaultSide / 2f
        val defaultLockBounds =
          RectF(
            preferredPosition.x - halfDefaultSide,
            preferredPosition.y - halfDefaultSide,
            preferredPosition.x + halfDefaultSide,
            preferredPosition.y + halfDefaultSide,
          )

        val homeScreens =
          displays.mapIndexed { index, display ->
            val preferredCrop = preferredCrops?.takeIf { it.size == displays.size }?.get(index)
            val screen = SaliencyPositioning.HomeScreen()
            screen.bitmapSize = bitmapSize
            screen.display = display
            screen.preferredCrop = preferredCrop
            // Whether the home crop moves horizontally over the bitmap.
            val isHorizontal =
              bitmapSize.width.toLong() * display.size.height >=
                display.size.width.toLong() * bitmapSize.height
            screen.isHorizontal = isHorizontal
            val cropWidth =
              if (isHorizontal) {
                bitmapSize.height.toFloat() * display.size.width / display.size.height
              } else {
                bitmapSize.width.toFloat()
              }
            screen.cropWidth = cropWidth
            val cropHeight =
              if (isHorizontal) {
                bitmapSize.height.toFloat()
              } else {
                bitmapSize.width.toFloat() * display.size.height / display.size.width
              }
            screen.cropHeight = cropHeight
            val maxOffset =
              max(
                0f,
                if (isHorizontal) bitmapSize.width - cropWidth else bitmapSize.height - cropHeight,
              )
            // One saliency cell in bitmap pixels. For example, scaleX 0.1 gives steps of 10 px and
            // offsets 0..2100. A max offset of 2105 would add 2105 at the front of the list.
            val offsetStep = 1f / (if (isHorizontal) scorer.scaleX else scorer.scaleY)
            val steps = floor(maxOffset / offsetStep).toInt()
            val offsets =
              (if (steps * offsetStep < maxOffset) listOf(maxOffset) else emptyList()) +
                (0..steps).map { it * offsetStep }
            val crops =
              offsets.map { offset ->
                if (isHorizontal) {
                  RectF(offset, 0f, offset + cropWidth, cropHeight)
                } else {
                  RectF(0f, offset, cropWidth, offset + cropHeight)
                }
              }
            screen.crops = crops
            val defaultLockCrop = screen.display.lockCrop(defaultLockBounds)
            // The default lock crop's offset from the crop center, as a fraction of the crop along
            // the axis that does not move.
            screen.referenceOffset =
              if (isHorizontal) {
                (cropHeight / 2f - defaultLockCrop.centerY()) / cropHeight
              } else {
                (cropWidth / 2f - defaultLockCrop.centerX()) / cropWidth
              }
            screen.scores =
              crops.map { crop ->
                val totalSaliency = scorer.totalSaliency.toFloat()
                val insideScore = scorer.sum(crop) / totalSaliency
                // The margin is 10% of the crop along the axis it moves on.
                val margin = (if (isHorizontal) cropWidth else cropHeight) * 0.1f
                // Saliency just outside the crop is penalized.
                val outsideSaliency: Float =
                  if (isHorizontal) {
                    val leftSum = scorer.sum(RectF(crop.left - margin, crop.top, crop.left, crop.bottom))
                    val rightSum =
                      scorer.sum(RectF(crop.right, crop.top, crop.right + margin, crop.bottom))
                    (rightSum + leftSum).toFloat()
                  } else {
                    val topSum =
                      scorer.sum(RectF(crop.left, crop.top - margin, crop.right, crop.top)) * 2f
                    scorer.sum(RectF(crop.left, crop.bottom, crop.right, crop.bottom + margin)) *
                      0.8f + topSum
                  }
                (insideScore - outsideSaliency / totalSaliency) * 0.5f
              }
            screen
          }

        // Windows are built per side and reused by every scorer call below.
        val windowCache = LinkedHashMap<Float, SaliencyPositioning.Window>()

        // Restrict the scorer to the area reachable by any candidate.
        val reachableBounds =
          candidates
            .map { candidate ->
              val window =
                SaliencyPositioning.window(
                  windowCache,
                  scorer,
                  candidate.side,
                )
              // A window spans its corner range plus its own size, so the union covers every cell
              // any candidate can read.
              val corners = window.corners(candidate.allowedCenters)
              Rect(
                corners.left,
                corners.top,
                corners.right + window.width,
                corners.bottom + window.height,
              )
            }
            .reduceOrNull { union, rect -> union.apply { union(rect) } }
        if (reachableBounds != null) {
          scorer.reachable = reachableBounds
        }

        // The baseline is the lock position as given, with no size penalty.
        val defaultScore =
          SaliencyPositioning.evaluate(
              homeScreens,
              windowCache,
              scorer,
              lockCenter,
              lockSide,
              0f,
            )
            .first

        val allScored = ArrayList<Scored>()
        for (candidate in candidates) {
          val window =
            SaliencyPositioning.window(
              windowCache,
              scorer,
              candidate.side,
            )
          val allowedCenters = candidate.allowedCenters
          val (left, top, right, bottom) =
            with(window.corners(allowedCenters)) { listOf(left, top, right, bottom) }
          // There is one center per saliency cell. Clamping can map several cells to the same
          // center, and each one is scored.
          val centers =
            (top..bottom).flatMap { y ->
              (left..right).map { x ->
                val point =
                  PointF(
                    (window.width / 2f + x) / window.scorer.scaleX,
                    (window.height / 2f + y) / window.scorer.scaleY,
                  )
                PointF(
                  point.x.coerceIn(allowedCenters.left, allowedCenters.right),
                  point.y.coerceIn(allowedCenters.top, allowedCenters.bottom),
                )
              }
            }
          for (center in centers) {
            val score =
              SaliencyPositioning.evaluate(
                  homeScreens,
                  windowCache,
                  scorer,
                  center,
                  candidate.side,
                  candidate.penalty,
                )
                .first
            allScored.add(Scored(candidate, center, score))
          }
        }

        val bestScore = allScored.maxOfOrNull { it.score }
        // Only move away from the default position if it is noticeably better.
        if (bestScore == null || bestScore < defaultScore + 0.05f) {
          // This is also reached when no candidate fits, since allScored is then empty.
          return@run null
        }

        // Among the nearly best positions, prefer the smallest and closest to the default one.
        val best =
          allScored
            .filter { it.score >= bestScore - 0.02f }
            .minBy {
              // The size difference and the distance are both in bitmap pixels. For example, 50 px
              // larger at the default center equals the default size 50 px away.
              it.candidate.side - defaultSide +
                hypot(it.center.x - preferredPosition.x, it.center.y - preferredPosition.y)
            }
        val center = best.center
        val candidate = best.candidate
        val side = candidate.side
        val window =
          SaliencyPositioning.window(windowCache, scorer, side)
        val windowMap = window.map
        val (cornerX, cornerY) = window.corner(best.center)

        // Saliency centroid within the shape window.
        var weightSum = 0.0
        var xSum = 0.0
        var ySum = 0.0
        // Window cells outside the map are skipped. The +0.5 weights each cell at its center.
        window.rows.forEachIndexed { rowIndex, row ->
          val y = cornerY + rowIndex
          if (row != null && y >= 0 && y < windowMap.height) {
            for (dx in row) {
              val x = cornerX + dx
              if (x >= 0 && x < windowMap.width) {
                val value = windowMap[x, y].toDouble()
                xSum += (x + 0.5) * value
                ySum += (y + 0.5) * value
                weightSum += value
              }
            }
          }
        }
        val centroid =
          if (weightSum == 0.0) {
            null
          } else {
            // Converts from saliency cells back to bitmap pixels.
            PointF(
              (xSum / weightSum / window.scorer.scaleX).toFloat(),
              (ySum / weightSum / window.scorer.scaleY).toFloat(),
            )
          }

        // Move to the centroid if it scores nearly as well.
        val lockPosition =
          if (centroid != null) {
            val allowedCenters = candidate.allowedCenters
            val clampedCentroid =
              PointF(
                centroid.x.coerceIn(allowedCenters.left, allowedCenters.right),
                centroid.y.coerceIn(allowedCenters.top, allowedCenters.bottom),
              )
            val centroidScore =
              SaliencyPositioning.evaluate(
                  homeScreens,
                  windowCache,
                  scorer,
                  clampedCentroid,
                  candidate.side,
                  candidate.penalty,
                )
                .first
            // The centroid is used only if it scores within 0.02 of the best grid center.
            if (centroidScore >= best.score - 0.02f) clampedCentroid else center
          } else {
            center
          }

        // This is evaluated again to get the home crops for the final lock position.
        val (finalScore, homeCrops) =
          SaliencyPositioning.evaluate(
            homeScreens,
            windowCache,
            scorer,
            lockPosition,
            candidate.side,
            candidate.penalty,
          )
        val lock = SaliencyPositioning.Placement()
        lock.center = lockPosition
        lock.side = side
        lock.score = finalScore
        val lockAndHome = SaliencyPositioning.LockAndHomePlacement()
        lockAndHome.lock = lock
        lockAndHome.homeCrops = homeCrops
        lockAndHome
      }

    if (placement != null) {
      val lock = placement.lock
      val homeCrops =
        placement.homeCrops.map {
          Rect(
            it.left.roundToInt(),
            it.top.roundToInt(),
            it.right.roundToInt(),
            it.bottom.roundToInt(),
          )
        }
      val cropModel =
        CropModel(
          referenceCrop = homeCrops[0],
          referenceDisplaySize = referenceDisplaySizes[0],
          secondReferenceCrop = homeCrops.getOrNull(1),
          secondReferenceDisplaySize = referenceDisplaySizes.getOrNull(1),
        )
      val halfSide = lock.side / 2f
      val lockBounds =
        RectF(
          lock.center.x - halfSide,
          lock.center.y - halfSide,
          lock.center.x + halfSide,
          lock.center.y + halfSide,
        )
      Log.d(
        TAG,
        "Positioned shape with saliency map (${width}x$height)" +
          "\n  bounds: $lockBounds" +
          ", default side: $defaultSide" +
          ", score: ${lock.score}" +
          "\n  home crops: $homeCrops",
      )

      return ForegroundPositionModel.Defined(
        Rect(
          lockBounds.left.roundToInt(),
          lockBounds.top.roundToInt(),
          lockBounds.right.roundToInt(),
          lockBounds.bottom.roundToInt(),
        ),
        hasIntersection = false,
        normalizedCutLine = null,
        overlapPercentage = 0f,
        cropModel = cropModel,
      )
    }
    Log.d(TAG, "Saliency map not informative enough, using default position")
    return null
  }

  companion object {
    private const val TAG = "ForegroundPositioner"

    private const val TRACE_TAG_APP = 4096L

    private const val SHAPE_BOUNDS_MIN_Y = -0.42f
    private const val SHAPE_BOUNDS_MAX_Y = 0.25f
    private const val SHAPE_BOUNDS_Y_STEP = 0.001f

    // Horizontal margin around the shape, as a fraction of its side.
    private const val SHAPE_SIDE_WELL_TAPERING_PERCENTAGE = 0.07f
    // Vertical margin around the shape, as a fraction of its side.
    private const val SAFE_SPACE_FRACTION = 0.11f
    private const val FALLBACK_TOP_HIGHER_THAN_PORTRAIT_TOP_FRACTION = 0.08f

    private const val SALIENCY_PEAK_THRESHOLD = 64
    private const val GRADIENT_HEIGHT_RATIO = 0.35f
    private const val GRADIENT_BRIGHTNESS_RATIO = 0.4f

    private fun Float.centerScale(scale: Float, around: Float): Float {
      // For example, 100 scaled by 2 around 50 gives 150.
      return ((this - around) * scale) + around
    }

    /** A cache is valid if it contains at least one non-zero bound. */
    private fun ArrayList<Pair<Float, Float>>?.checkIfCacheIsValid(): Boolean {
      // The tolerance is 1e-6. Infinite bounds, produced when no shape has bounds at a y, also
      // count as non-zero.
      return this != null &&
        isNotEmpty() &&
        any { (left, right) -> abs(left) > 1e-6f || abs(right) > 1e-6f }
    }

    private fun allowedShapeCenters(
      sideSize: Float,
      imageSize: Size,
      preferredPosition: PointF,
      defaultSideSize: Float,
      closestToDefault: Boolean,
    ): RectF? {
      val margin = SHAPE_SIDE_WELL_TAPERING_PERCENTAGE * sideSize
      val halfSide = sideSize / 2f
      var minX = halfSide + margin
      var maxX = imageSize.width - halfSide - margin
      // The bitmap is narrower than the side plus both margins.
      if (minX > maxX) {
        if (!closestToDefault) {
          return null
        }
        minX = preferredPosition.x
        maxX = minX
      }

      val margin1 = sideSize * SAFE_SPACE_FRACTION
      val minY = halfSide + margin1
      val maxY = imageSize.height - halfSide - margin1
      val (top, bottom) =
        if (minY > maxY) {
          if (!closestToDefault) {
            return null
          }
          preferredPosition.y to preferredPosition.y
        } else {
          // This is specifically using the defaultSideSize and not the shapeSize because
          // it needs to contain the default size when the user selects a bigger shape
          // size.
          val fullDefaultSideSize = defaultSideSize * 1f
          // The center may move at most one default side from the preferred y. For example,
          // preferred 1000 and default 900 give 100..1900 before clamping.
          val minAllowedY = preferredPosition.y - fullDefaultSideSize
          val maxAllowedY = preferredPosition.y + fullDefaultSideSize
          minAllowedY.coerceIn(minY, maxY) to maxAllowedY.coerceIn(minY, maxY)
        }
      return RectF(minX, top, maxX, bottom)
    }

    /**
     * Returns the intersection of all shapes: the largest left and the smallest right. Shapes with
     * no bounds at y are ignored. If none has bounds, the result is (-inf, +inf). If shapes do not
     * overlap, left exceeds right.
     */
    private fun getShapeBoundsForY(y: Float): Pair<Float, Float> {
      var left = Float.NEGATIVE_INFINITY
      var right = Float.POSITIVE_INFINITY

      for (shape in Shape.AVAILABLE_SHAPES) {
        val bounds = shape.horizontalBounds(y)
        if (bounds != null) {
          val (minX, maxX) = bounds
          if (minX > left) {
            left = minX
          }
          if (maxX < right) {
            right = maxX
          }
        }
      }

      return Pair(left, right)
    }
  }
}
