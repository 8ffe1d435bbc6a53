/*
 * Builds a DisplayHelperImpl by measuring every built-in display that an injected DisplayManager
 * reports, disabled ones included. Each display's real metrics feed a running comparison of
 * physical area: the largest gives the unfolded size, and an earlier largest or a smaller display
 * gives the folded size. The helper counts as foldable only when a folded size was found. It
 * counts as large-screen when any built-in display is at least 600 dp wide, and it also receives
 * both orientations of each display's pixel size.
 */
package com.google.android.apps.magicportrait.utils;

import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A provider for {@link DisplayHelperImpl}.
 */
public final class DisplayHelperImpl_Factory implements Provider {
  public DoubleCheck displayManagerProvider;

  /**
   * Builds a {@link DisplayHelperImpl} from the built-in displays of the device.
   */
  @Override
  public final Object get() {
    DisplayManager displayManager = (DisplayManager) displayManagerProvider.get();
    DisplayHelperImpl instance = new DisplayHelperImpl();
    List<Size> displaySizes = new ArrayList<>();
    // This category also returns displays that are currently disabled, so screens that are
    // switched off are still measured.
    Display[] displays =
        displayManager.getDisplays("android.hardware.display.category.ALL_INCLUDING_DISABLED");

    // Type 1 is a built-in display.
    List<Display> builtInDisplays = new ArrayList<>();
    for (Display display : displays) {
      if (display.getType() == 1) {
        builtInDisplays.add(display);
      }
    }

    // Float.MIN_VALUE is the smallest positive float, not the most negative one, so the first
    // display with a positive area always beats it.
    float largestArea = Float.MIN_VALUE;
    boolean isLargeScreen = false;
    DisplayMetrics foldedMetrics = null;
    DisplayMetrics largestMetrics = null;
    for (Display display : builtInDisplays) {
      DisplayMetrics metrics = new DisplayMetrics();
      display.getRealMetrics(metrics);
      float width = metrics.widthPixels;
      // Physical area in square inches.
      float area = width / metrics.xdpi * metrics.heightPixels / metrics.ydpi;
      // Width in dp is pixels divided by density. For example, 1080 px at density 2.625 is about
      // 411 dp, while 1800 px at 2.625 is about 686 dp and sets the flag.
      isLargeScreen = isLargeScreen || width / metrics.density >= 600.0F;

      // The largest display is the unfolded one, any other is the folded one.
      if (largestArea < area) {
        // A new largest display moves the previous largest to folded. With three or more displays,
        // the last such assignment wins.
        if (largestMetrics != null) {
          foldedMetrics = largestMetrics;
        }
        largestMetrics = metrics;
        largestArea = area;
      } else if (largestMetrics != null) {
        foldedMetrics = metrics;
      }
      // Both orientations are recorded, so two displays give four sizes.
      displaySizes.add(new Size(metrics.widthPixels, metrics.heightPixels));
      displaySizes.add(new Size(metrics.heightPixels, metrics.widthPixels));
    }

    Size folded = null;
    if (foldedMetrics != null) {
      folded = new Size(foldedMetrics.widthPixels, foldedMetrics.heightPixels);
    }
    instance.folded = folded;
    // Needs at least one built-in display with positive area; otherwise largestMetrics is still
    // null here.
    instance.unfolded = new Size(largestMetrics.widthPixels, largestMetrics.heightPixels);
    instance.isFoldable = folded != null;
    instance.isLargeScreen = isLargeScreen;
    instance.defaultDisplaySizes = CollectionsKt.toList(displaySizes);
    return instance;
  }
}
