/*
 * Pairs a bitmap model and the screen size with a crop rect worked out for the no-shape case; the
 * resulting triple is what ShapeEffectStateWithoutShapeFactory destructures.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel

internal class StateWithoutShapeCropper(
  private val viewModel: EngineShapeViewModel,
) {
  operator fun invoke(
    state: BitmapModel,
    screenSize: Size,
    hideShape: Boolean,
  ): Triple<BitmapModel, Size, RectF> =
    with(viewModel) {
      // The image size is read from the bitmap's own pixel dimensions, so the crop is computed
      // against the real image rather than the screen.
      val bitmapSize = Size(state.bitmap.width, state.bitmap.height)
      val cropRect =
        state.foregroundPositionModel.getCropWithoutShape(
          screenSize = screenSize,
          imageSize = bitmapSize,
          shapePositionHelper = shapePositionHelper,
          cropHelper = cropHelper,
          hideShape = hideShape,
        )
      Triple(state, screenSize, cropRect)
    }
}
