/*
 * Holds the mutable inputs for a shape effect that has a shape, set one by one after construction,
 * and turns them into a crop rectangle. Every lateinit field must be assigned before getCrop,
 * hashCode, equals or toString runs; reading an unassigned one throws
 * UninitializedPropertyAccessException. getCrop picks the shape bounds, scaled by the optional
 * transform or not, and hands them with the surface and bitmap sizes to the foreground position
 * model. Equality, hashing and the text form cover all ten fields.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform

class ShapeEffectStateWithShape: ShapeEffectState() {
  override lateinit var bitmap: Bitmap
  override lateinit var surfaceSize: Size
  lateinit var foregroundPositionModel: ForegroundPositionModel
  lateinit var segmentationModel: SegmentationModel
  lateinit var shape: Shape
  var shapeChipColor = 0
  var shapeColorSliderValue = 0.0f
  lateinit var shapeBounds:RectF
  /**
   * When null, getCrop uses the raw shapeBounds even if scaling in is asked for.
   */
  var shapeTransform : ShapeTransform? = null
  lateinit var rotationDirection: Shape.RotationDirection

  /**
   * Scales the bounds only when scaleIn is true and a transform is set; for example, scaleIn
   * false, or a null transform, passes shapeBounds unchanged, and the bitmap's width and height go
   * in as a Size.
   */
  fun getCrop(scaleIn: Boolean): RectF {
    val transformedShape = if (scaleIn && shapeTransform != null){
      // The property is a var, so Kotlin cannot smart-cast it after the null check; the !! relies
      // on no change between the check and this read.
      shapeTransform!!.transform(shapeBounds)
    } else {
      shapeBounds
    }
    return foregroundPositionModel.getCropWithShape(surfaceSize, Size(bitmap.width, bitmap.height), transformedShape)
  }

  /**
   * Combines the fields in the same order as equals with a multiplier of 31; a null shapeTransform
   * adds 0, and Float.hashCode agrees with the Float.compare used in equals.
   */
  override fun hashCode(): Int {
    var result = bitmap.hashCode()
    result = 31 * result + surfaceSize.hashCode()
    result = 31 * result + foregroundPositionModel.hashCode()
    result = 31 * result + segmentationModel.hashCode()
    result = 31 * result + shape.hashCode()
    result = 31 * result + shapeChipColor
    result = 31 * result + shapeColorSliderValue.hashCode()
    result = 31 * result + shapeBounds.hashCode()
    result = 31 * result + (shapeTransform?.hashCode() ?: 0)
    result = 31 * result + rotationDirection.hashCode()
    return result
  }

  /**
   * shape and rotationDirection match only when they are the same instance, while the other fields
   * use equals; the slider value uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShapeEffectStateWithShape) return false
    return bitmap == other.bitmap
           && surfaceSize == other.surfaceSize
           && foregroundPositionModel == other.foregroundPositionModel
           && segmentationModel == other.segmentationModel
           && shape === other.shape
           && shapeChipColor == other.shapeChipColor
           && java.lang.Float.compare(shapeColorSliderValue, other.shapeColorSliderValue) == 0
           && shapeBounds == other.shapeBounds
           && shapeTransform == other.shapeTransform
           && rotationDirection === other.rotationDirection
  }

  override fun toString(): String {
    return "WithShape(bitmap=$bitmap, " +
           "surfaceSize=$surfaceSize, " +
           "foregroundPositionModel=$foregroundPositionModel, " +
           "segmentationModel=$segmentationModel, " +
           "shape=$shape, " +
           "shapeChipColor=$shapeChipColor, " +
           "shapeColorSliderValue=$shapeColorSliderValue, " +
           "shapeBounds=$shapeBounds, " +
           "shapeTransform=$shapeTransform, " +
           "rotationDirection=$rotationDirection)"
  }
}
