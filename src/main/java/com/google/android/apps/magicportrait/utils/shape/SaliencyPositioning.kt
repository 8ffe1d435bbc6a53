/*
 * Scores a square lock-screen placement against a saliency map and chooses a matching crop for
 * each home screen. evaluate gets a per-side Window from the cache; window builds it once from the
 * Scorer's scale factors and shape profile. evaluate then sums the saliency inside the shape's
 * rows through the Scorer's summed-area table and subtracts Scorer.cut penalties for saliency in a
 * 15% ring around the shape. Finally it adds the mean score of the crop chosen for each
 * HomeScreen. Cached windows are keyed by side alone and keep the Scorer they were built with, so
 * a cache belongs to one Scorer.
 */
package com.google.android.apps.magicportrait.utils.shape

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.bgseparation.SaliencyMap
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import java.lang.invoke.VarHandle
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object SaliencyPositioning {

  data class Candidate(var side: Float = 0f, var penalty: Float = 0f, var allowedCenters: RectF = RectF())

  class Scored {
    var score = 0f
    lateinit var center: PointF
    lateinit var candidate: Candidate
  }

  data class Placement(var center: PointF = PointF(), var side: Float = 0f, var score: Float = 0f)

  /**
   * lockCrop maps the lock airspace, in lockCenter's coordinates, to the crop it implies on this
   * display; the default returns the rectangle unchanged.
   */
  data class Display(
    var size: Size = Size(0, 0),
    var lockCrop: (viewAirspace: RectF) -> RectF = { it },
  )

  data class LockAndHomePlacement(var lock: Placement = Placement(), var homeCrops: List<RectF> = emptyList())

  /**
   * crops and scores are parallel: evaluate reads scores[i] for crops[i], so scores needs at least
   * as many entries. cropWidth and cropHeight must be nonzero for the offsets to stay finite.
   */
  class HomeScreen {
    lateinit var display: Display
    var isHorizontal = false
    var referenceOffset = 0f
    lateinit var crops: List<RectF>
    lateinit var scores: List<Float>
    lateinit var bitmapSize: Size
    var cropWidth: Float = 0f
    var cropHeight: Float = 0f
    var preferredCrop: RectF? = null
  }

  /**
   * Returns the total score and one copied crop per home screen, in homeScreens order.
   * totalSaliency must be nonzero.
   */
  @JvmStatic
  @JvmName("findBestLockAndHomePlacement\$evaluate")
  fun evaluate(
    homeScreens: List<HomeScreen>,
    cache: MutableMap<Float, Window>,
    scorer: Scorer,
    lockCenter: PointF,
    lockSide: Float,
    lockPenalty: Float,

    ): Pair<Float, List<RectF>> {
    val window = window(cache, scorer, lockSide)
    val windowRingHeight = window.ringHeight
    val windowScorer = window.scorer

    // Top-left corner of the window in map pixels, centred on the lock.
    val (left, top) = window.corner(lockCenter)
    val centerY = top + window.height / 2
    val (yTL, yBR) = run {
      var yTL = 0L  // Sum of saliency above center.
      var yBR = 0L  // Sum of saliency below center.
      // Window row i is map row top + i, and rows without a span are skipped. xs.last + 1 turns
      // the range back into an exclusive end. A row at exactly centerY counts as below.
      for ((index, xs) in window.rows.withIndex()) {
        val y = index + top

        if (xs != null) {
          val sum = windowScorer.sum(
            left + xs.first,
            y,
            left + xs.last + 1,
            y + 1,
          )

          if (y < centerY) {
            yTL += sum
          } else {
            yBR += sum
          }
        }
      }
      yTL to yBR
    }

    // The ring adds 15% of the window size on every side. Each half of the ring is then compared
    // with the inside sum of that half.
    val ringX1 = left - window.ringWidth
    val ringX2 = left + window.width + window.ringWidth
    val ringY1 = top - windowRingHeight
    val ringY2 = top + window.height + windowRingHeight
    val yTLCut = windowScorer.cut(yTL, ringX1, ringY1, ringX2, centerY)
    val yBRCut = windowScorer.cut(yBR, ringX1, centerY, ringX2, ringY2)

    val totalSaliency = windowScorer.totalSaliency.toFloat()
    // Saliency beyond the top half costs 2x and beyond the bottom half 0.8x. Example: total 1000,
    // yTL 300, yBR 200, cuts 50 and 100, penalty 0.1 gives 0.5 - 0.1 - 0.08 - 0.1 = 0.22.
    var score =
      (yTL + yBR) / totalSaliency - yTLCut / totalSaliency * 2f - yBRCut / totalSaliency * 0.8f -
        lockPenalty

    val lockHalfSize = lockSide / 2f
    val lockAirspace = RectF(
      lockCenter.x - lockHalfSize,
      lockCenter.y - lockHalfSize,
      lockCenter.x + lockHalfSize,
      lockCenter.y + lockHalfSize,
    )

    val homeCrops = ArrayList<RectF>(homeScreens.size)
    for (homeScreen in homeScreens) {
      // Pick the crop of this home screen that fits the lock placement best.
      val scoredCrop = run {

        val crops = homeScreen.crops
        val scores = homeScreen.scores
        // Evaluate locked crop location.
        val lockCrop = homeScreen.display.lockCrop.invoke(lockAirspace)

        // Try to match closest peak score. This is the default behaviour.
        var closestCrop = 0
        var bestScore = 0f
        var closestDistance = Float.MAX_VALUE

        // Try to match the best crop within 0.1 crop widths of the lock crop.
        var bestStaticScore = Float.NEGATIVE_INFINITY
        var bestStaticCrop = -1
        val cropWidth = homeScreen.cropWidth
        val scoredStaticCrops = FloatArray(crops.size) { Float.NEGATIVE_INFINITY }

        evaluate@ for (staticCropIndex in crops.indices) {
          // Offsets are in crop widths and heights. referenceOffset shifts dy on horizontal
          // screens and dx otherwise.
          var dx = (crops[staticCropIndex].centerX() - lockCrop.centerX()) / cropWidth

          val dy = (crops[staticCropIndex].centerY() - lockCrop.centerY()) / homeScreen.cropHeight +
            run {
              if (homeScreen.isHorizontal) {
                -homeScreen.referenceOffset
              } else {
                0f
              }
            }
          var staticPenalty = 0f
          if (homeScreen.isHorizontal) {
            // Limited to 0.3. Example: cropWidth 100 with 20 pixels left right of the crop gives
            // 0.2. It goes negative if the crop passes the bitmap edge.
            staticPenalty =
              min(
                cropWidth * 0.3f,
                homeScreen.bitmapSize.width - crops[staticCropIndex].right
              ) / cropWidth
          } else {
            dx -= homeScreen.referenceOffset
          }

          run {
            // Closest peak
            val penalty = ((dx * dx) * 0.7f +
              (dx * dx + dx * staticPenalty + staticPenalty * staticPenalty / 3f) * 0.3f +
              0.5f * dy * dy) * 2f
            val score = scores[staticCropIndex] - penalty
            // Fallback choice by |dx| alone, used when no crop lies within 0.1. The strict
            // comparison keeps the lowest index on ties.
            if (abs(dx) < closestDistance) {
              closestDistance = abs(dx)
              closestCrop = staticCropIndex
              bestScore = score
            }
          }

          // Crops outside 0.1 crop widths keep negative infinity in scoredStaticCrops, so they
          // never reach the tie-break below.
          if (abs(dx) > 0.1f) {
            continue@evaluate
          }
          val penalty = ((dx * dx) * 0.7f +
            (dx * dx + dx * staticPenalty + staticPenalty * staticPenalty / 3f) * 0.3f +
            0.5f * dy * dy) * 2f
          val score = scores[staticCropIndex] - penalty
          scoredStaticCrops[staticCropIndex] = score
          if (score > bestStaticScore) {
            bestStaticScore = score
            bestStaticCrop = staticCropIndex
          }
        }

        val xPreferredCrop = homeScreen.preferredCrop
        // Tie-break among crops scoring within 0.02 of the best. bestStaticCrop always qualifies,
        // so first() has an element. The crop whose centre is nearest preferredCrop wins, and ties
        // keep the lowest index.
        if (bestStaticCrop >= 0 && xPreferredCrop != null) {
          val candidates = ArrayList<Int>()
          for (index in crops.indices) {
            if (scoredStaticCrops[index] >= bestStaticScore - 0.02f) {
              candidates += index
            }
          }

          var best = candidates.first()
          var bestDistance = hypot(
            crops[best].centerX() - xPreferredCrop.centerX(),
            crops[best].centerY() - xPreferredCrop.centerY()
          )

          for (index in candidates) {
            val distance = hypot(
              crops[index].centerX() - xPreferredCrop.centerX(),
              crops[index].centerY() - xPreferredCrop.centerY()
            )

            if (bestDistance.compareTo(distance) > 0) {
              best = index
              bestDistance = distance
            }
          }
          bestStaticCrop = best
        }
        when {
          // The score paired here stays bestStaticScore even when the tie-break chose another
          // crop. The copy keeps the returned list apart from homeScreen.crops.
          bestStaticCrop >= 0 -> bestStaticScore to RectF(crops[bestStaticCrop])
          else -> bestScore to RectF(crops[closestCrop])
        }
      }
      // Each home screen adds its crop score divided by the screen count, so they add their mean.
      score += scoredCrop.first / homeScreens.size
      homeCrops += scoredCrop.second
    }
    return score to homeCrops
  }

  /**
   * scaleX and scaleY convert placement coordinates to map pixels. sums is a summed-area table
   * read by row stride. shapeArea returns the normalized horizontal span at a normalized y, or
   * null.
   */
  class Scorer {
    lateinit var map: SaliencyMap
    lateinit var sums: LongArray
    lateinit var reachable: Rect
    var totalSaliency = 0L
    var stride = 0
    var scaleX = 0f
    var scaleY = 0f
    lateinit var shapeArea: (y: Float) -> Pair<Float, Float>?
    fun cut(measuredBestBelowCut: Long, x1: Int, y1: Int, x2: Int, y2: Int): Float {
      val space = sum(x1, y1, x2, y2)
      val surface = sum(
        max(x1, reachable.left),
        max(y1, reachable.top),
        min(x2, reachable.right),
        min(y2, reachable.bottom),
      )
      // Reachable saliency beyond the measured sum counts fully, saliency outside the reachable
      // area counts a quarter.
      val clippedSurface = max(0L, surface - measuredBestBelowCut)
      val reachableCut = (space - surface) * 0.25f
      return clippedSurface + reachableCut
    }

    /**
     * Each edge is scaled and rounded on its own, so the pixel rectangle can differ by one from
     * the scaled size.
     */
    fun sum(rect: RectF): Long = sum(
      x1 = (rect.left * scaleX).roundToInt(),
      y1 = (rect.top * scaleY).roundToInt(),
      x2 = (rect.right * scaleX).roundToInt(),
      y2 = (rect.bottom * scaleY).roundToInt(),
    )

    /**
     * Top left is inclusive, bottom right is exclusive.
     */
    fun sum(x1: Int, y1: Int, x2: Int, y2: Int): Long {
      // Partial-sum index, clamp coords to [0, width] / [0, height]
      val x1 = x1.coerceIn(0, map.width)
      // Clamping the far edge to at least the near edge makes reversed rectangles sum to zero. The
      // indexing needs stride above map.width and more than map.height rows.
      val x2 = x2.coerceIn(x1, map.width)
      val y1 = y1.coerceIn(0, map.height)
      val y2 = y2.coerceIn(y1, map.height)

      // Sum = (BR - TR - BL + TL)
      return sums[y2 * stride + x2] - sums[y1 * stride + x2] - sums[y2 * stride + x1] +
        sums[y1 * stride + x1]
    }
  }

  @JvmStatic
  @JvmName("findBestLockAndHomePlacement\$window")
  fun window(cache: MutableMap<Float, Window>, scorer: Scorer, wallSide: Float): Window {
    val window: Window

    // Precompute data per size category.
    window = cache.getOrPut(wallSide) {

      val map = scorer.map
      val shapeArea = scorer.shapeArea
      Window().also { window ->
        window.scorer = scorer
        window.map = map

        // Each dimension is at least 1 pixel, so tiny sides still get one row and column.
        window.width = max(1, (wallSide * scorer.scaleX).roundToInt())
        window.height = max(1, (wallSide * scorer.scaleY).roundToInt())

        // Example: width 20 gives a ring of round(3.0) = 3 pixels.
        window.ringWidth = (window.width * 0.15f).roundToInt()
        window.ringHeight = (window.height * 0.15f).roundToInt()

        window.rows = buildList(window.height) {
          for (row in 0 until window.height) {
            // Rows are sampled at their centres. With height 10, row 0 samples y = 0.05 - 0.5 =
            // -0.45.
            val bounds = shapeArea(((row.toFloat() + 0.5f) / window.height) - 0.5f)
            add(
              if (bounds != null) {
                val (topLeft, topRight) = bounds

                // Convert normalized coordinates [-0.5, 0.5] to local pixel space of the
                // window, then clamp
                val startX =
                  ((topLeft + 0.5f) * window.width).roundToInt().coerceIn(0, window.width)
                val endX = ((topRight + 0.5f) * window.width).roundToInt()
                  .coerceIn(startX, window.width)
                // Empty spans become null so that evaluate skips them.
                if (endX > startX) startX until endX else null  // Exclusive.
              } else {
                null
              },
            )
          }
        }
        // Make the initialised window visible before it is stored in the cache.
        VarHandle.storeStoreFence()
      }
    }
    return window
  }

  class Window {
    lateinit var scorer: Scorer
    lateinit var rows: List<IntRange?>
    lateinit var map: SaliencyMap
    var width = 0
    var height = 0
    var ringWidth = 0
    var ringHeight = 0

    /**
     * Example: center.x 50, scaleX 0.5, width 20 gives left = 25 - 10 = 15.
     */
    fun corner(center: PointF): Pair<Int, Int> {
      val left = (center.x * scorer.scaleX - width / 2f).roundToInt()
      val top = (center.y * scorer.scaleY - height / 2f).roundToInt()
      return left to top
    }

    /**
     * Gives the range of top-left corners whose centres lie inside airspace. ceil and floor round
     * inward, and right and bottom are never less than left and top.
     */
    fun corners(airspace: RectF): Rect {
      val left = ceil(airspace.left * scorer.scaleX - width / 2f).toInt()
      val right = max(
        left,
        floor(airspace.right * scorer.scaleX - width / 2f).toInt(),
      )
      val top = ceil(airspace.top * scorer.scaleY - height / 2f).toInt()
      val bottom = max(
        top,
        floor(airspace.bottom * scorer.scaleY - height / 2f).toInt(),
      )
      return Rect(left, top, right, bottom)
    }
  }

  /** Horizontal extent shared by all available shapes, sampled at 201 rows from y = -0.5 to 0.5. */
  object CommonShapeArea {
    /**
     * Row i samples y = i / 200 - 0.5, so row 100 is y = 0.
     */
    val rows: Array<Pair<Float, Float>?> by lazy {
      Array(201) { i ->
        val y = i / 200f - 0.5f
        var leftEdge = Float.NEGATIVE_INFINITY
        var rightEdge = Float.POSITIVE_INFINITY
        for (shape in Shape.AVAILABLE_SHAPES) {
          // A row is only usable if every shape covers it.
          val bounds = shape.horizontalBounds(y) ?: return@Array null
          val englobing = bounds
          leftEdge = max(leftEdge, englobing.first)
          rightEdge = min(rightEdge, englobing.second)
        }
        // An empty intersection leaves the row unusable. horizontalBounds picks the nearest row,
        // so y = 0.123 reads row round(124.6) = 125; out-of-range y clamps to 0 or 200.
        if (leftEdge < rightEdge) {
          leftEdge to rightEdge
        } else {
          null
        }
      }
    }

    /** Shared horizontal bounds at the normalized height [y], taken from the nearest sampled row. */
    fun horizontalBounds(y: Float): Pair<Float, Float>? =
      rows[((y + 0.5f) * 200).roundToInt().coerceIn(0, 200)]
  }
}
