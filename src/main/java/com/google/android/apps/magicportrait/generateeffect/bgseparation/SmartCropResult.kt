package com.google.android.apps.magicportrait.generateeffect.bgseparation

/**
 * Smart-crop candidates together with a saliency map.
 */
data class SmartCropResult(
  var crops: List<*>,
  var saliencyMap: SaliencyMap
)
