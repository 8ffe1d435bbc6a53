package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.graphics.Rect

/**
 * Smart-crop candidates together with a saliency map.
 */
data class SmartCropResult(
  var crops: List<Rect>,
  var saliencyMap: SaliencyMap
)
