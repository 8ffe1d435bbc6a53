package com.google.android.apps.magicportrait.utils;

import androidx.core.graphics.ColorUtils;

public abstract class LstarHelperKt {

  /**
   * Keeps the a* and b* of colorArgb and replaces L*. Input alpha is dropped and the result is
   * opaque.
   */
  public static final int colorWithLstar(int colorArgb, float lStar) {
    double[] aAndB = new double[3];
    ColorUtils.colorToLAB(colorArgb, aAndB);
    return ColorUtils.LABToColor(lStar, aAndB[1], aAndB[2]);
  }
}
