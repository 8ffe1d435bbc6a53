/*
 * Applies one scale factor to both axes of a graphics layer. Scale starts at 0f, which collapses
 * the layer until a value is assigned.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class ScaleLambda : Function1<ReusableGraphicsLayerScope, Unit> {
  var scale = 0f

  override fun invoke(graphicsLayer: ReusableGraphicsLayerScope) {
    graphicsLayer.apply {
      scaleX = scale
      scaleY = scale
    }
  }
}
