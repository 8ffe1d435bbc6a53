package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.graphics.Bitmap

/**
 * Foreground image together with its position data.
 */
data class ForegroundImageAndPositionData(
  var image: Bitmap,
  var positionData: ForegroundPositionData
)
