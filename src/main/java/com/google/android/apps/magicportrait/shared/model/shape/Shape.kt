package com.google.android.apps.magicportrait.shared.model.shape

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import com.android.compose.animation.Bounceable
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.ClickBounce
import com.google.android.apps.magicportrait.shared.model.EffectIcon
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialShapes
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.transformed
import kotlin.math.max
import kotlin.math.min

enum class Shape(
  private val description: Int,
  private val icon: Int,
  private val clickBounce: ClickBounce = ClickBounce(),
) : Bounceable by clickBounce, EffectIcon {
  NONE(R.string.no_effect, R.drawable.effect_none),
  PILL(R.string.shape_pill, R.drawable.effect_shapes),
  SQUARE(R.string.shape_square, R.drawable.effect_shapes),
  ARCH(R.string.shape_arch, R.drawable.effect_shapes),
  COOKIE_4_SIDED(R.string.shape_cookie_4_sided, R.drawable.effect_shapes),
  COOKIE_6_SIDED(R.string.shape_cookie_6_sided, R.drawable.effect_shapes),
  ;

  override fun getDescriptionRes() = description

  override fun getIconRes() = icon

  /** Grows the item by a few dp, then lets it spring back. */
  suspend fun clickBounceAnimate() = clickBounce.animate()

  /** The rounded polygon associated to this shape. */
  @OptIn(ExperimentalMaterial3ExpressiveApi::class)
  val roundedPolygon: RoundedPolygon by lazy {
    // Material shapes span the unit square; move its center to the origin.
    val matrix = Matrix().also { it.postTranslate(-0.5f, -0.5f) }
    // Built once per constant on first access, so the matrix is mutated only here.
    when (this) {
      NONE -> {
        Log.w("MagicPortrait.Shape", "Attempt to find the polygon of a NONE shape")
        // NONE spans (0,0) to (1,1) and is not centered like the other shapes.
        RoundedPolygon(floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f))
      }
      PILL -> MaterialShapes.Pill.transformed(matrix)
      SQUARE -> MaterialShapes.Square.transformed(matrix)
      ARCH -> MaterialShapes.Arch.transformed(matrix)
      // The cookie shapes are enlarged after being centered.
      COOKIE_4_SIDED ->
        MaterialShapes.Cookie4Sided.transformed(matrix.also { it.postScale(1.1353f, 1.1353f) })
      COOKIE_6_SIDED ->
        MaterialShapes.Cookie6Sided.transformed(matrix.also { it.postScale(1.1109f, 1.1109f) })
    }
  }

  /**
   * The android.graphics path associated to this Shape. The shape is not scaled and is relative to
   * a unit square.
   */
  val path: Path by lazy {
    val polygon = roundedPolygon
    var first = true
    Path().apply {
      rewind()
      for (c in polygon.cubics) {
        // Only the first cubic starts the contour; each later cubic continues from the previous
        // end anchor.
        if (first) {
          moveTo(c.anchor0X, c.anchor0Y)
          first = false
        }
        cubicTo(c.control0X, c.control0Y, c.control1X, c.control1Y, c.anchor1X, c.anchor1Y)
      }
      close()
    }
  }

  /**
   * The horizontal extent (left, right) of the shape's outline on the line at [y], in the same
   * centered unit coordinates as [roundedPolygon], or null if the line misses the shape.
   */
  fun horizontalBounds(y: Float): Pair<Float, Float>? {
    var left = Float.POSITIVE_INFINITY
    var right = Float.NEGATIVE_INFINITY
    for (c in roundedPolygon.cubics) {
      // Each cubic is walked as a polyline; every segment that crosses y gives one point.
      var prevX = c.anchor0X
      var prevY = c.anchor0Y
      for (i in 1..CUBIC_SAMPLES) {
        val t = i / CUBIC_SAMPLES.toFloat()
        val u = 1f - t
        val x =
          u * u * u * c.anchor0X + 3 * u * u * t * c.control0X + 3 * u * t * t * c.control1X +
            t * t * t * c.anchor1X
        val py =
          u * u * u * c.anchor0Y + 3 * u * u * t * c.control0Y + 3 * u * t * t * c.control1Y +
            t * t * t * c.anchor1Y
        if ((prevY <= y && y <= py) || (py <= y && y <= prevY)) {
          val crossX = if (py == prevY) x else prevX + (x - prevX) * (y - prevY) / (py - prevY)
          left = min(left, crossX)
          right = max(right, crossX)
        }
        prevX = x
        prevY = py
      }
    }
    return if (left <= right) Pair(left, right) else null
  }

  enum class RotationDirection {
    NONE,
    CLOCKWISE,
    COUNTERCLOCKWISE,
  }

  companion object {
    private const val CUBIC_SAMPLES = 32

    /** The shapes that can be chosen for a wallpaper, in the order the editor shows them. */
    @JvmField val AVAILABLE_SHAPES: List<Shape> = entries.filter { it != NONE }

    /**
     * Returns a [Matrix] object to be used to draw the shape returned by [path] into a given
     * rectangle.
     */
    @JvmStatic
    fun matrixForBounds(bounds: RectF): Matrix {
      val mat = Matrix()
      // The shorter side sets the scale, keeping proportions. For example, 200x100 bounds at the
      // origin give scale 100, centered at (100,50).
      val scale = min(bounds.width(), bounds.height())
      mat.postScale(scale, scale)
      mat.postTranslate(bounds.centerX(), bounds.centerY())
      return mat
    }
  }
}
