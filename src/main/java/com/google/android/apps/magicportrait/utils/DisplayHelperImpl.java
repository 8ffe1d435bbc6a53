package com.google.android.apps.magicportrait.utils;

import android.util.Size;

import java.util.List;

public final class DisplayHelperImpl {
  public boolean isLargeScreen;
  public boolean isFoldable;
  public Size folded;
  /**
   * Its orientation decides whether large foldables keep landscape display sizes.
   */
  public Size unfolded;
  public List<Size> defaultDisplaySizes;
}
