/*
 * Graphics-layer callback that applies one uniform scale factor to both axes, so a scale of 0.5
 * halves the layer's width and height.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class ScaleLayer(
  private val scale: Float,
) : (ReusableGraphicsLayerScope) -> Unit {
  override fun invoke(scope: ReusableGraphicsLayerScope) {
    scope.scaleX = scale
    scope.scaleY = scale
  }
}
