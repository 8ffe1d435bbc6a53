/*
 * Holds the inputs of a shape effect as one of two states: an image with crop, surface size and x
 * offset, or an image with a segmentation model, a shape and the settings that style it.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.Shape.RotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform

/**
 * Both states expose bitmap, crop and surfaceSize, so callers can read these without checking
 * which state is current.
 */
sealed class ShapeEffectState {

  abstract val bitmap: Bitmap
  abstract val crop: RectF
  abstract val surfaceSize: Size

  /**
   * Every value is fixed at construction, so a change means building a new instance, for example
   * with copy.
   */
  data class WithoutShape(
    override val bitmap: Bitmap,
    override val crop: RectF,
    override val surfaceSize: Size,
    val xOffset: Float,
  ) : ShapeEffectState()

  /**
   * Every property is a var, so one instance can be changed in place; being a data class, its
   * equals and hashCode follow the current values.
   */
  data class WithShape(
    override var bitmap: Bitmap,
    override var crop: RectF,
    override var surfaceSize: Size,
    var segmentationModel: SegmentationModel,
    var shape: Shape,
    var shapeChipColor: Int,
    var shapeColorSliderValue: Float,
    var shouldDrawForeground: Boolean,
    var shapeBounds: RectF,
    var normalizedCutLine: Float?,
    var rotationDirection: RotationDirection,
    var shapeTransform: ShapeTransform? = null,
  ) : ShapeEffectState()
}
