/*
 * Builds a without-shape effect state from the bitmap, screen size and crop rect that
 * StateWithoutShapeCropper returns, and adds the given reveal progress.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel

internal class ShapeEffectStateWithoutShapeFactory {
  operator fun invoke(
    revealProgress: Float,
    data: Triple<BitmapModel, Size, RectF>,
  ): ShapeEffectState.WithoutShape {
    // Destructuring follows the Triple order: bitmap model, screen size, crop rect.
    val (bitmapModel, size, cropRect) = data
    return ShapeEffectState.WithoutShape(
      bitmap = bitmapModel.bitmap,
      screenSize = size,
      foregroundPositionModel = bitmapModel.foregroundPositionModel,
      cropRect = cropRect,
      revealProgress = revealProgress,
    )
  }
}
