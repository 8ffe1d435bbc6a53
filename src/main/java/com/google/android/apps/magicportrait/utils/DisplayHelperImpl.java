package com.google.android.apps.magicportrait.utils;

import android.util.Size;

import java.util.ArrayList;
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

  /**
   * The portrait sizes of the unfolded display and, on a foldable, of the folded one: the displays
   * that home screen crops are kept for.
   */
  public List<Size> referenceDisplaySizes() {
    List<Size> sizes = new ArrayList<>();
    for (Size size : new Size[] {unfolded, folded}) {
      if (size != null) {
        sizes.add(size.getWidth() <= size.getHeight() ? size : new Size(size.getHeight(), size.getWidth()));
      }
    }
    return sizes;
  }
}
