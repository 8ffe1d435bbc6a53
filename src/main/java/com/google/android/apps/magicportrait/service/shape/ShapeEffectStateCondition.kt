/*
 * Returns true only when the effect type is SHAPES, the keyguard state is not GONE, a shape other
 * than NONE is set, and segmentation has reached the Loaded state.
 */
package com.google.android.apps.magicportrait.service.shape

import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape

internal class ShapeEffectStateCondition(
  private val receiver: EngineShapeViewModel,
) {
  operator fun invoke(state: ShapeWeatherAssetsModel, keyguardState: KeyguardState): Boolean =
    with(receiver) {
      // The checks short-circuit in order, so the segmentation state is only read once the first
      // three checks pass.
      state.wallpaperEffectType == WallpaperEffectType.SHAPES &&
        keyguardState != KeyguardState.GONE &&
        state.shape != Shape.NONE &&
        state.bitmapModel.segmentationModel is SegmentationModel.Loaded
    }
}
