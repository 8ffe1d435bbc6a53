/*
 * Supplies shape geometry on demand: id 0 turns shape's roundedPolygon into a Path, and any other
 * id builds that polygon from the shape's ordinal using Material shape presets centered on the
 * origin.
 */
package com.google.android.apps.magicportrait.shared.model.shape

import android.graphics.Matrix
import android.graphics.Path
import android.util.Log

import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialShapes
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath
import androidx.graphics.shapes.transformed

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class ShapeExternalSyntheticLambda0(val id: Int) : Function0<Any> {
  /**
   * Must be assigned before invoke runs; reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var shape: Shape

  override operator fun invoke(): Any {
    when(id) {
      0 -> { return shape.roundedPolygon.toPath(Path()) }
      else -> {
        val matrix = Matrix()

        // Normalized polygons span [0, 1]; shift them so they are centered on the origin.
        matrix.postTranslate(-0.5f, -0.5f)

        return when(shape.ordinal) {
          0 -> {
            Log.w(TAG, "Attempt to find the polygon of a NONE shape")
            // Ordinal 0 falls back to a square spanning 0..1, built without the centering matrix.
            RoundedPolygon(floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f))
          }
          1 -> MaterialShapes.Pill.transformed(matrix)
          2 -> MaterialShapes.Square.transformed(matrix)
          3 -> MaterialShapes.Arch.transformed(matrix)
          4 -> {
            // Scaling after the shift enlarges the shape about its center rather than about a
            // corner.
            MaterialShapes.Cookie4Sided.transformed(matrix.apply { postScale(1.1353f, 1.1353f) })
          }
          5 -> {
            MaterialShapes.Cookie6Sided.transformed(matrix.apply { postScale(1.1109f, 1.1109f) })
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }

  companion object {
    private const val TAG: String = "MagicPortrait.Shape"
  }
}
