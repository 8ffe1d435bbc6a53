/*
 * Builds geometry for a Shape on demand, chosen by classId: 0 returns an android.graphics.Path
 * traced from the shape's roundedPolygon, and any other value returns a RoundedPolygon picked by
 * the shape's ordinal. The polygon branch maps each ordinal to a MaterialShapes entry shifted by
 * -0.5 on both axes. The two cookie shapes are also scaled. The first entry logs a warning and
 * returns a plain unit square.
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
class ShapeExternalSyntheticLambda(private val shape: Shape, private val classId: Int) : Function0<Any> {

    /**
     * The declared return type is Any, so callers must cast to Path or RoundedPolygon according to
     * the classId they passed.
     */
    override fun invoke(): Any {
        val shape = shape
        when(classId){
            0 -> {
                // polygonPath
                val polygon=shape.roundedPolygon
                val path = Path()
                // toPath writes the outline into the Path passed in.
                polygon.toPath(path)
                return path
            }
            else -> {
                // polygon
                val transformationMatrix = Matrix().apply {
                    // Translates every point by -0.5, so (1, 1) becomes (0.5, 0.5).
                    this.postTranslate(-0.5f, -0.5f)
                }
                // Branches follow the declaration order of the Shape entries
                return when (shape.ordinal) {
                    0 -> {
                        Log.w("MagicPortrait.Shape", "Attempt to find the polygon of a NONE shape")
                        // The four vertices are the corners of the unit square, and the matrix is
                        // not applied here.
                        RoundedPolygon(floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f))
                    }
                    1 -> {
                        MaterialShapes.Pill.transformed(transformationMatrix)
                    }
                    2 -> {
                        MaterialShapes.Square.transformed(transformationMatrix)
                    }
                    3 -> {
                        MaterialShapes.Arch.transformed(transformationMatrix)
                    }
                    4 -> {
                        // postScale runs after the translation and scales about the origin, so (1,
                        // 1) goes to (0.5, 0.5) and then to about (0.568, 0.568).
                        transformationMatrix.postScale(1.1353f, 1.1353f)
                        MaterialShapes.Cookie4Sided.transformed(transformationMatrix)
                    }
                    5 -> {
                        transformationMatrix.postScale(1.1109f, 1.1109f)
                        MaterialShapes.Cookie6Sided.transformed(transformationMatrix)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
