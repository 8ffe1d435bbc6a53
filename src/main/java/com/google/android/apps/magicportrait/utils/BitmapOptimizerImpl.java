package com.google.android.apps.magicportrait.utils;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.shared.model.position.CropModel;
import com.google.android.apps.magicportrait.shared.model.position.CropParameters;
import com.google.android.apps.magicportrait.shared.model.position.Orientation;
import com.google.android.apps.magicportrait.shared.model.position.OrientationKt;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.math.MathKt;

public final class BitmapOptimizerImpl {
  public MagicPortraitInteractor magicPortraitInteractor;
  public DisplayHelperImpl displayHelper;
  public CropHelper cropHelper;
  public ShapePositionHelper shapePositionHelper;

  /**
   * The default display sizes that crops are made for: landscape sizes only where the device shows
   * landscape wallpapers. The list may be empty.
   */
  public final List<Size> relevantScreenOrientations() {
    Iterable displaySizes = this.displayHelper.defaultDisplaySizes;
    boolean isLargeScreen = this.displayHelper.isLargeScreen;
    boolean isFoldable = this.displayHelper.isFoldable;
    // Landscape display sizes are kept on large non-foldable screens, or on foldables whose unfolded display is portrait or landscape
    final boolean includeLandscape = (!isLargeScreen || isFoldable) ? (isLargeScreen && isFoldable) ? OrientationKt.orientation(this.displayHelper.unfolded) == Orientation.PORTRAIT || OrientationKt.orientation(this.displayHelper.unfolded) == Orientation.LANDSCAPE : false : true;
    Collection destination = new ArrayList();
    for (Object obj : displaySizes) {
      Size displaySize = (Size) obj;
      // Screens that are not large never keep landscape sizes, so a list of only landscape sizes
      // ends empty and findCropParameters fails.
      if (includeLandscape || OrientationKt.orientation(displaySize) != Orientation.LANDSCAPE) {
        destination.add(obj);
      }
    }
    return (List) destination;
  }

  /**
   * Builds one crop covering the crops for every kept display size, plus an output size that
   * scales that crop down. Throws if the orientation filter leaves no display sizes.
   */
  public final CropParameters findCropParameters(Size size, CropModel cropModel) {
    // Reads the flow's current value once, so later RTL changes do not affect this result.
    boolean isRtl = this.magicPortraitInteractor.isRtl().getValue();
    List defaultDisplaySizes = relevantScreenOrientations();
    Map<Size, RectF> availableDisplaySizeCrops = new LinkedHashMap<>();
    for (Object obj : defaultDisplaySizes) {
      Size displaySize = (Size) obj;
      availableDisplaySizeCrops.put(displaySize, cropHelper.getCrop(cropModel, displaySize, size, isRtl));
    }

    // Calculate the union of all crops
    Iterator<RectF> cropIterator = availableDisplaySizeCrops.values().iterator();
    if (!cropIterator.hasNext()) {
      throw new UnsupportedOperationException("Empty collection can't be reduced.");
    }
    // union() grows a copy of the first RectF in place, so the map entries keep their own crops.
    RectF unscaledUnionOfAllCropRects = new RectF(cropIterator.next());
    while (cropIterator.hasNext()) {
      unscaledUnionOfAllCropRects.union(cropIterator.next());
    }

    // Largest of the per-display scales that fit each crop's height to the display height, capped at 1.0
    Iterator<Map.Entry<Size, RectF>> entryIterator = availableDisplaySizeCrops.entrySet().iterator();
    if (!entryIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    Map.Entry<Size, RectF> firstEntry = entryIterator.next();
    // For example, display height 2400 and crop height 3000 give 0.8, while crop height 2000 is
    // capped to 1.0. The largest of these values is kept.
    float scaleMinDimensionToSize = Math.min(1.0f,
                                             ((float) firstEntry.getKey().getHeight()) / firstEntry.getValue().height());
    while (entryIterator.hasNext()) {
      Map.Entry<Size, RectF> displaySizeCropEntry = entryIterator.next();
      Size displaySize = displaySizeCropEntry.getKey();
      RectF crop = displaySizeCropEntry.getValue();
      scaleMinDimensionToSize = Math.max(scaleMinDimensionToSize,
                                         Math.min(1.0f, ((float) displaySize.getHeight()) / crop.height()));
    }

    // Largest display dimension over all default display sizes
    Iterator<Size> displaySizeIterator = this.displayHelper.defaultDisplaySizes.iterator();
    if (!displaySizeIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    Size firstDisplaySize = displaySizeIterator.next();
    int maxDisplaySizeAsInt = Math.max(firstDisplaySize.getWidth(), firstDisplaySize.getHeight());
    while (displaySizeIterator.hasNext()) {
      Size displaySize = displaySizeIterator.next();
      int displayMaxDimension = Math.max(displaySize.getWidth(), displaySize.getHeight());
      if (maxDisplaySizeAsInt < displayMaxDimension) {
        maxDisplaySizeAsInt = displayMaxDimension;
      }
    }

    // Scaling to make max of the cropped bitmap width or height 2x max display size
    float scaleFactor = Math.min(scaleMinDimensionToSize,
                                 Math.min(1.0F, maxDisplaySizeAsInt * 2f / Math.max(unscaledUnionOfAllCropRects.width(),
                                                                                    unscaledUnionOfAllCropRects.height())));
    // The crop stays in unscaled source coordinates. Each edge is rounded on its own, so its width
    // can differ by one from the size below.
    Rect cropRect = new Rect(MathKt.roundToInt(unscaledUnionOfAllCropRects.left),
                             MathKt.roundToInt(unscaledUnionOfAllCropRects.top),
                             MathKt.roundToInt(unscaledUnionOfAllCropRects.right),
                             MathKt.roundToInt(unscaledUnionOfAllCropRects.bottom));
    // For example, a largest dimension of 2400 and a 6000x4000 union give 4800/6000 = 0.8. With a
    // height scale of 0.9, this gives 4800x3200.
    Size optimizedSize = new Size(MathKt.roundToInt(unscaledUnionOfAllCropRects.width() * scaleFactor),
                                  MathKt.roundToInt(unscaledUnionOfAllCropRects.height() * scaleFactor));
    CropParameters cropParameters = new CropParameters();
    cropParameters.crop = cropRect;
    cropParameters.size = optimizedSize;
    return cropParameters;
  }
}
