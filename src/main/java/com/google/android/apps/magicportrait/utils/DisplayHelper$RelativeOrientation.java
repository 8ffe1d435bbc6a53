package com.google.android.apps.magicportrait.utils;

// Display sizes relative to a given display size.
public enum DisplayHelper$RelativeOrientation {
  /**
   * Always produced, with width and height swapped.
   */
  ROTATED,

  // Only produced on foldable devices.
  FOLDED,
  UNFOLDED,

  FOLDED_ROTATED,
  UNFOLDED_ROTATED,
}
