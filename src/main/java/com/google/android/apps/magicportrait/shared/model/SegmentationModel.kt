package com.google.android.apps.magicportrait.shared.model

import android.graphics.Bitmap

/**
 * Base for segmentation states: Loaded holds a bitmap, Unloaded holds nothing.
 */
sealed class SegmentationModel {
  /**
   * Mutable; without an equals override, instances compare by identity.
   */
  class Loaded() : SegmentationModel() {
    lateinit var bitmap: Bitmap

    constructor(bitmap: Bitmap) : this() {
      this.bitmap = bitmap
    }
  }

  /**
   * Equality depends only on the type, so any Unloaded instance equals this one.
   */
  data object Unloaded : SegmentationModel()
}
