/*
 * Holds the fixed inputs for a shape effect with no shape: the crop and horizontal offset are
 * given directly at construction rather than derived from shape bounds. All five values are
 * read-only, and equality, hashing and the text form are built from all of them.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

class ShapeEffectStateWithoutShape(
    override val bitmap: Bitmap,
    override val surfaceSize: Size,
    val foregroundPositionModel: ForegroundPositionModel,
    override val crop: RectF,
    val xOffset: Float
    ) : ShapeEffectState() {

    override fun hashCode(): Int {
      var result = bitmap.hashCode()
      result = 31 * result + surfaceSize.hashCode()
      result = 31 * result + foregroundPositionModel.hashCode()
      result = 31 * result + crop.hashCode()
      // Float.hashCode stays in step with the Float.compare test in equals for the same offset.
      result = 31 * result + xOffset.hashCode()
      return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShapeEffectStateWithoutShape) return false
      if (bitmap != other.bitmap) return false
      if (surfaceSize != other.surfaceSize) return false
      if (foregroundPositionModel != other.foregroundPositionModel) return false
      if (crop != other.crop) return false
      // Float.compare treats two NaN offsets as equal and 0.0 and -0.0 as different, unlike the ==
      // operator on floats.
      if (java.lang.Float.compare(xOffset, other.xOffset) != 0) return false

      return true
    }

    override fun toString(): String {
      return "WithoutShape(bitmap=$bitmap, " +
             "surfaceSize=$surfaceSize, " +
             "foregroundPositionModel=$foregroundPositionModel, " +
             "crop=$crop, " +
             "xOffset=$xOffset)"
    }
}
