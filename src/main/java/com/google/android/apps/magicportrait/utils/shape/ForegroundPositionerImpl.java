/*
 * Chooses where a shape sits over a wallpaper bitmap so that the opaque foreground rises above the
 * shape's top while fitting inside its outline at a cut line. positionImage scans the alpha
 * channel into overall foreground bounds and per-strip horizontal extents, then derives a default
 * crop and shape from the tallest default display. It then tries each zoom and overlap step,
 * searches each for a cut line where the foreground fits, and scores valid placements by a loss.
 * The lowest-loss placement wins; if there is no foreground the default shape is returned, and if
 * the foreground touches the top edge or nothing fits, fallback moves the default shape near the
 * foreground. shapeBoundsCache holds per-cut-line shape openings during one call and is cleared
 * afterwards.
 */
package com.google.android.apps.magicportrait.utils.shape;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Trace;
import android.util.Log;
import android.util.Size;

import com.android.app.tracing.TraceUtilsKt;
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel;
import com.google.android.apps.magicportrait.shared.model.shape.Shape;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;
import com.google.android.apps.magicportrait.utils.RectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/** This class handles the foreground positioning logic. */
/*
    The foreground positioning algorithm takes into account the following aspects:
    - Allow for the foreground to be cut by the shape and thus avoid showing it when the default
      crop is applied to the wallpaper.
    - Only crop what's necessary, i.e. if the shape can overlap with the foreground without
      cropping it, and still having the foreground horizontally centered in the visible part of
      the wallpaper, then do that.
    - Find a balance between minimizing changes to the default crop and allowing more zoom and
      less overlap.
    - Limit the vertical offset of the shape from its preferred position.
*/
public final class ForegroundPositionerImpl {
  private static final String TAG = "ForegroundPositioner";

  public final ShapePositionHelper shapePositionHelper;
  public final DisplayHelperImpl displayHelper;
  /**
   * Maps a normalized cut line (-0.5 at the shape's top, 0.5 at its bottom) to the horizontal
   * opening shared by every available shape at that height. The key depends only on the line, so
   * entries are reused across all zoom and overlap combinations of one call.
   */
  public final Map<Float, Pair<Float, Float>> shapeBoundsCache = new HashMap<>();

  public ForegroundPositionerImpl(
      ShapePositionHelper shapePositionHelper, DisplayHelperImpl displayHelper) {
    this.shapePositionHelper = shapePositionHelper;
    this.displayHelper = displayHelper;
  }

  /**
   * Places the default shape without cutting the foreground and returns a result with no cut line,
   * false and zero overlap. Kotlin's coerceIn throws if a minimum exceeds its maximum, so the
   * shape must fit within the bitmap in both directions.
   */
  public static ForegroundPositionModel.Defined fallback(
      ForegroundPositionData data, RectF defaultShapeBounds) {
    float foregroundCenterX = data.foregroundBounds.exactCenterX();
    // Centres the shape on the foreground horizontally, clamped so that neither edge leaves the
    // bitmap.
    float centerX =
        RangesKt.coerceIn(
            foregroundCenterX,
            defaultShapeBounds.width() / 2,
            data.bitmapSize.getWidth() - defaultShapeBounds.width() / 2);

    // Aims for a shape top 8% of the shape height above the foreground top, not above row 0. For
    // example, a 400-pixel shape and a foreground top of 300 give 268, and a preferred centre of
    // 468.
    float preferredTop =
        Math.max(
            0f,
            data.foregroundBounds.top - defaultShapeBounds.height() * 8f / 100f);
    float maxVerticalDstance = defaultShapeBounds.height() * 0.5f;
    float preferredCenterY = preferredTop + defaultShapeBounds.height() / 2;
    // Keeps the centre within half a shape height of the default position: with a default centre
    // of 1000 and a height of 400, 468 becomes 800.
    float centerY =
        RangesKt.coerceIn(
            preferredCenterY,
            defaultShapeBounds.centerY() - maxVerticalDstance,
            defaultShapeBounds.centerY() + maxVerticalDstance);
    // The second clamp keeps the whole shape inside the bitmap vertically and takes priority over
    // the offset limit.
    centerY =
        RangesKt.coerceIn(centerY, defaultShapeBounds.height() / 2, data.bitmapSize.getHeight() - defaultShapeBounds.height() / 2);

    // A copy is moved, so the caller's defaultShapeBounds keeps its size and position.
    RectF boundsWithoutForeground = new RectF(defaultShapeBounds);
    boundsWithoutForeground.offset(
        centerX - boundsWithoutForeground.centerX(),
        centerY - boundsWithoutForeground.centerY());

    Log.d(
        TAG,
        "Return fallback: foregroundCenterX = "
            + foregroundCenterX
            + "\n  centerX: "
            + centerX
            + "\n  preferredTop: "
            + preferredTop
            + "\n  maxVerticalDstance: "
            + maxVerticalDstance
            + "\n  preferredCenterY: "
            + preferredCenterY
            + "\n  centerY: "
            + centerY
            + "\n boundsWithoutForeground: "
            + boundsWithoutForeground);

    return new ForegroundPositionModel.Defined(
        new Rect(
            MathKt.roundToInt(boundsWithoutForeground.left),
            MathKt.roundToInt(boundsWithoutForeground.top),
            MathKt.roundToInt(boundsWithoutForeground.right),
            MathKt.roundToInt(boundsWithoutForeground.bottom)),
        null,
        false,
        0);
  }

  /**
   * Runs the positioning inside a trace section when tracing is on; the section ends even if
   * positioning throws.
   */
  public final ForegroundPositionModel.Defined positionImage(Bitmap bitmap) {
    final boolean traceEnabled = Trace.isEnabled();
    if (traceEnabled) {
      Trace.traceBegin(Trace.TRACE_TAG_APP, "ForegroundPositioner#positionImage");
    }

    ForegroundPositionModel.Defined result;
    try {
      result = positionImageInternal(bitmap);
    } finally {
      if (traceEnabled) {
        TraceUtilsKt.endSlice();
      }
    }
    // Clears the cut-line cache so that openings are not carried over to the next image.
    shapeBoundsCache.clear();
    return result;
  }

  /**
   * Returns the lowest-loss placement over 7 zoom steps (90 down to 60) and 5 overlap steps (30
   * down to 10). Early exits cover an image with no foreground and a foreground touching the top
   * edge.
   */
  private ForegroundPositionModel.Defined positionImageInternal(Bitmap bitmap) {
    ForegroundPositionModel.Defined bestShape;
    Integer bestZoomPercentage = null, bestOverlapPercentage = null;

    ShapePositionHelper shapePositionHelper = this.shapePositionHelper;
    Size bitmapDimensions = new Size(bitmap.getWidth(), bitmap.getHeight());
    PointF bitmapCenter = new PointF(bitmapDimensions.getWidth() / 2f, bitmapDimensions.getHeight() / 2f);

    // Scan the non-transparent pixels of the bitmap, collecting the overall foreground bounds and
    // the horizontal foreground extent of each strip of rows.
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Splits the rows into at most 50 strips. A height of 1000 gives strips of 20 rows, and the
    // ceiling keeps stripHeight at least 1 for any non-empty bitmap.
    int stripHeight = (int) Math.ceil(height / 50f);
    List<Pair<Integer, Integer>> strips = new ArrayList<>();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int foregroundBottom = Integer.MIN_VALUE;
    int foregroundTop = Integer.MAX_VALUE;
    int foregroundRight = Integer.MIN_VALUE;
    int foregroundLeft = Integer.MAX_VALUE;
    boolean hasForeground = false;
    for (int y = 0; y < height; y++) {
      int rowLeft = Integer.MAX_VALUE;
      int rowRight = Integer.MIN_VALUE;
      for (int x = 0; x < width; x++) {
        // Any pixel with non-zero alpha counts as foreground.
        if (Color.alpha(pixels[y * width + x]) > 0) {
          foregroundTop = Math.min(foregroundTop, y);
          rowLeft = Math.min(rowLeft, x);
          // x only grows within a row, so the last hit is the rightmost one; likewise the last row
          // with a hit becomes the bottom.
          rowRight = x;
          foregroundBottom = y;
          hasForeground = true;
        }
      }
      // Strips are counted from the foreground top rather than from row 0. With a top of 100 and
      // strips of 20 rows, row 245 falls in strip (245 - 100) / 20 = 7.
      if (foregroundTop != Integer.MAX_VALUE) {
        // Start a new strip every stripHeight rows below the foreground top.
        if ((y - foregroundTop) % stripHeight == 0) {
          // A strip whose rows hold no foreground stays null; strips keep being added down to the
          // last bitmap row.
          strips.add(null);
        }
        // Left and right bounds come only from rows with foreground, so they never stay at the
        // MAX_VALUE/MIN_VALUE sentinels when hasForeground is true.
        if (rowLeft != Integer.MAX_VALUE) {
          Pair<Integer, Integer> strip = strips.get(strips.size() - 1);
          if (strip == null) {
            strip = new Pair<>(Integer.MAX_VALUE, Integer.MIN_VALUE);
          }
          int stripLeft = Math.min(strip.getFirst(), rowLeft);
          int stripRight = Math.max(strip.getSecond(), rowRight);
          strips.set(strips.size() - 1, new Pair<>(stripLeft, stripRight));
          foregroundLeft = Math.min(foregroundLeft, stripLeft);
          foregroundRight = Math.max(foregroundRight, stripRight);
        }
      }
    }
    // With no foreground the rectangle still holds the sentinel values, but that case returns
    // before the rectangle is used for geometry.
    ForegroundPositionData data =
        new ForegroundPositionData(
            new Size(width, height),
            hasForeground,
            new Rect(foregroundLeft, foregroundTop, foregroundRight, foregroundBottom),
            strips,
            stripHeight);

    // Pick the default display size with the tallest aspect ratio.
    Size devicePortraitDimensions = null;
    float maxAspectRatio = 0f;
    // Keeps the display with the largest height/width ratio; on a tie the first such display
    // stays.
    for (Size displaySize : displayHelper.defaultDisplaySizes) {
      float aspectRatio = (float) displaySize.getHeight() / displaySize.getWidth();
      if (devicePortraitDimensions == null || Float.compare(maxAspectRatio, aspectRatio) < 0) {
        devicePortraitDimensions = displaySize;
        maxAspectRatio = aspectRatio;
      }
    }
    // Throws when no default display sizes exist.
    Objects.requireNonNull(devicePortraitDimensions);
    // First, align the device wallpaper with the center of the bitmap.
    RectF defaultCrop = CropHelper.Companion.centerAlign(devicePortraitDimensions, bitmapDimensions, false, false);
    // Then, determine the positioning of the shape in portrait mode.
    RectF defaultShapeBounds =
        RectUtils.scale(
            RectUtils.center(
                shapePositionHelper.defaultShapeBounds(devicePortraitDimensions, 0),
                bitmapCenter),
            defaultCrop.height()
                * (100f / 90f)
                / devicePortraitDimensions.getHeight());
    Rect foregroundBounds = data.foregroundBounds;
    Log.i(
        TAG,
        "Start positionImage:"
            + "\n"
            + "  bitmap dimensions: "
            + bitmapDimensions
            + ",\n"
            + "  device portrait dimensions: "
            + devicePortraitDimensions
            + ",\n"
            + "  default crop: "
            + defaultCrop
            + ",\n"
            + "  default shape bounds for portrait: "
            + defaultShapeBounds
            + ",\n"
            + "  foreground bounds: "
            + foregroundBounds);
    // Without foreground, the default shape is used as is with no cut line.
    if (!data.hasForeground) {
      return new ForegroundPositionModel.Defined(
          new Rect(
              MathKt.roundToInt(defaultShapeBounds.left),
              MathKt.roundToInt(defaultShapeBounds.top),
              MathKt.roundToInt(defaultShapeBounds.right),
              MathKt.roundToInt(defaultShapeBounds.bottom)),
          null,
          false,
          0);
    }

    // A cut line needs foreground above the shape, and the shape top lies below the foreground top
    // by the overlap, so a top of 0 leaves no room to search.
    if (data.foregroundBounds.top == 0) {
      // If foreground touches top border, return the fallback without any additional calculation.
      return fallback(data, defaultShapeBounds);
    }
    bestShape = null;
    // bestShape and minLoss are updated together, so minLoss is only meaningful once bestShape is
    // set.
    float minLoss = Float.MAX_VALUE;
    // Try the zoom and overlap combinations and keep the solution with the lowest loss.
    for (int zoomPercentage = 90;
        zoomPercentage >= 60;
        zoomPercentage -= 5) {
      for (int overlapPercentage = 30;
          overlapPercentage >= 10;
          overlapPercentage -= 5) {
        // Loop order is zoom then overlap, both descending; with the strict comparison below,
        // equal losses keep the less zoomed, more overlapped candidate.
        float overlapPercentageF = overlapPercentage / 100f;
        // First, scale the shape to guarantee overlap with the same default crop;
        RectF scaledShapeBounds =
            RectUtils.scale(
                RectUtils.center(
                    shapePositionHelper.defaultShapeBounds(
                        devicePortraitDimensions, overlapPercentageF),
                    bitmapCenter),
                defaultCrop.height() / devicePortraitDimensions.getHeight());
        // Second, zoom in the shape.
        RectF shapeBounds = RectUtils.scaleAround(scaledShapeBounds, bitmapCenter, 100f / zoomPercentage);
        // Third, calculate the top and bottom to keep the overlap.
        int shapeBoundsTop =
            data.foregroundBounds.top
                + MathKt.roundToInt(shapeBounds.height() * overlapPercentageF);
        // The shape top sits below the foreground top by the overlap share of the shape height.
        // With a foreground top of 500, a height of 800 and 30% overlap, the top is 740 and the
        // bottom is 1540.
        int shapeBoundsBottom = shapeBoundsTop + MathKt.roundToInt(shapeBounds.height());
        int currentShapeHeight = shapeBoundsBottom - shapeBoundsTop;

        Log.v(
            TAG,
            "Trying to find a solution for zoomPercentage: "
                + zoomPercentage
                + ", overlapPercentage: "
                + overlapPercentage
                + "., shapeBoundsTop: "
                + shapeBoundsTop
                + ", shapeBoundsBottom: "
                + shapeBoundsBottom);

        // Shapes are never shifted to fit; an out-of-range combination is simply dropped.
        if (shapeBoundsTop < 0 || shapeBoundsBottom > bitmapDimensions.getHeight()) {
          Log.v(
              TAG,
              "  => Shape would be outside the bitmap vertically. Skipping.");
          continue;
        }

        // We still want to prioritize a preferred top position which is based on the default
        // crop so that if we're increasing the crop a little bit, we're not also having a shape
        // that is completely offset vertically.
        float verticalDistanceFromPreferredPosition = Math.abs((shapeBoundsTop + shapeBoundsBottom) / 2f - shapeBounds.centerY());
        // Compares the overlap-driven centre with the centre after zooming, allowing at most half
        // a shape height.
        if (verticalDistanceFromPreferredPosition > currentShapeHeight * 0.5f) {
          Log.v(
              TAG,
              "  => Too much vertical offset: " + verticalDistanceFromPreferredPosition + ". Maximum is "
                  + currentShapeHeight * 0.5f
                  + ". Skipping.");
          continue;
        }

        Pair<Rect, Float> shapePosition = null;
        int currentShapeBoundsCenterX = data.foregroundBounds.centerX();
        int halfShapeHeight = currentShapeHeight / 2;
        // The shape is treated as a square whose width equals its height, so its centre must stay
        // half a height from each side.
        int minX = halfShapeHeight;
        int maxX = data.bitmapSize.getWidth() - halfShapeHeight;
        // When the bitmap is narrower than the shape, no position is searched and this combination
        // is skipped.
        if (minX <= maxX) {
          currentShapeBoundsCenterX = RangesKt.coerceIn(currentShapeBoundsCenterX, minX, maxX);

          if (data.stripHeight <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + data.stripHeight + ".");
          }

          // Now, find a line that cuts the shape while minimizing the distance from the center of
          // the shape bounds (and thus minimizing the overall distance to the "ideal" default crop).
          for (int currentShapeBoundsCenterY = (shapeBoundsTop + shapeBoundsBottom) / 2;
              currentShapeBoundsCenterY >= shapeBoundsTop;
              currentShapeBoundsCenterY -= data.stripHeight) {
            // The scan starts at the shape's vertical middle (0) and moves up one strip at a time.
            float shapeBoundsNormalizedCenterY = (currentShapeBoundsCenterY - shapeBoundsTop) / (float) currentShapeHeight - 0.5f;
            // -0.42 corresponds to the top 8% of the shape. For a top of 740 and a height of 800,
            // that is row 804.
            if (shapeBoundsNormalizedCenterY < -0.42f) {
              // Don't move the cut line any closer to the top of the shape.
              break;
            }

            // Each shape's opening is intersected: the largest start and the smallest end. A shape
            // returning null at this height adds no limit, and an empty AVAILABLE_SHAPES makes
            // orElseThrow throw.
            if (!shapeBoundsCache.containsKey(shapeBoundsNormalizedCenterY)) {
              float verticalStart =
                  Shape.AVAILABLE_SHAPES.stream()
                      .map(shape -> shape.horizontalBounds(shapeBoundsNormalizedCenterY))
                      .map(p -> p != null ? p.getFirst() : Float.NEGATIVE_INFINITY)
                      .reduce(Math::max)
                      .orElseThrow();
              float verticalEnd =
                  Shape.AVAILABLE_SHAPES.stream()
                      .map(shape -> shape.horizontalBounds(shapeBoundsNormalizedCenterY))
                      .map(p -> p != null ? p.getSecond() : Float.MAX_VALUE)
                      .reduce(Math::min)
                      .orElseThrow();
              shapeBoundsCache.put(shapeBoundsNormalizedCenterY, new Pair<>(verticalStart, verticalEnd));
            }

            Pair<Float, Float> cutBounds = shapeBoundsCache.get(shapeBoundsNormalizedCenterY);
            assert cutBounds != null;
            float verticalStart = cutBounds.getFirst();
            float verticalEnd = cutBounds.getSecond();

            // Converts the normalized opening into pixels at the current shape size; the fraction
            // is truncated.
            int maxVisibleWidth = (int) ((verticalEnd - verticalStart) * currentShapeHeight);

            // Horizontal foreground extent of the strip containing the cut line, if any.
            Pair<Integer, Integer> foregroundStrip = null;
            // The index uses the same stripHeight steps from the foreground top as the scan, so it
            // names the strip holding the cut-line row.
            if (currentShapeBoundsCenterY <= data.foregroundBounds.bottom
                && data.foregroundBounds.top <= currentShapeBoundsCenterY) {
              foregroundStrip =
                  data.strips.get(
                      (currentShapeBoundsCenterY - data.foregroundBounds.top) / data.stripHeight);
            }

            // No foreground crosses this line, either because the line lies outside the foreground
            // rows or because the strip is empty. The shape is accepted at the clamped foreground
            // centre, replacing any earlier candidate.
            if (foregroundStrip == null) {
              int currentShapeBoundsLeft = currentShapeBoundsCenterX - halfShapeHeight;
              Rect candidateShapeBounds = new Rect(
                  currentShapeBoundsLeft,
                  shapeBoundsTop,
                  currentShapeBoundsLeft + currentShapeHeight,
                  shapeBoundsBottom);
              shapePosition = new Pair<>(
                  candidateShapeBounds,
                  shapeBoundsNormalizedCenterY);
              break;
            }

            // The foreground at this line is wider than the shape opening, so a line higher up is
            // tried.
            if (foregroundStrip.getSecond() - foregroundStrip.getFirst() > maxVisibleWidth) {
              continue;
            }

            // For the strip to fit, stripLeft must be at least centre + start * height and
            // stripRight at most centre + end * height. The centre must therefore lie between
            // maxVisibleX and minVisibleX.
            int minVisibleX = MathKt.roundToInt(foregroundStrip.getFirst() - verticalStart * currentShapeHeight);
            int maxVisibleX = MathKt.roundToInt(foregroundStrip.getSecond() - verticalEnd * currentShapeHeight);

            // Rounding can still leave the range empty after the width check passed.
            if (minVisibleX < maxVisibleX) {
              continue;
            }

            // The centre moves only as far from the preferred foreground centre as the opening
            // requires.
            int currentBestShapeBoundsCenterX =
                RangesKt.coerceIn(currentShapeBoundsCenterX, maxVisibleX, minVisibleX);
            // Rejects centres that would push the square past either side of the bitmap.
            if (halfShapeHeight <= currentBestShapeBoundsCenterX && currentBestShapeBoundsCenterX <= maxX) {
              int currentShapeBoundsLeft = currentBestShapeBoundsCenterX - halfShapeHeight;
              if (shapePosition == null
                  || Math.abs(currentBestShapeBoundsCenterX - currentShapeBoundsCenterX)
                      < Math.abs(shapePosition.getFirst().centerX() - currentShapeBoundsCenterX)) {
                // Keep the candidate closest to the horizontally centered position; an exact
                // match ends the search.
                Rect candidateShapeBounds = new Rect(currentShapeBoundsLeft, shapeBoundsTop, currentShapeBoundsLeft + currentShapeHeight, shapeBoundsBottom);
                shapePosition = new Pair<>(candidateShapeBounds, shapeBoundsNormalizedCenterY);
                if (currentBestShapeBoundsCenterX == currentShapeBoundsCenterX) {
                  break;
                }
              }
            }
          }
        }

        // A null rectangle marks a combination where no line up to the 8% limit fits the
        // foreground.
        if (shapePosition == null) {
          shapePosition = new Pair<>(null, 0f);
        }

        Rect candidateShapeBoundsWithinBitmap = shapePosition.getFirst();
        float normalizedCutLine = shapePosition.getSecond();
        if (candidateShapeBoundsWithinBitmap == null) {
          Log.v(TAG, "  => Could not find a valid cut line. Skipping.");
        } else {
          ForegroundPositionModel.Defined candidate =
              new ForegroundPositionModel.Defined(
                  candidateShapeBoundsWithinBitmap,
                  normalizedCutLine,
                  true,
                  overlapPercentageF);
          // Both crops come from the candidate; their distance measures how far the view moves
          // between the two states.
          RectF cropWithShape =
              candidate.getCropWithShape(
                  devicePortraitDimensions, bitmapDimensions, scaledShapeBounds);
          RectF cropWithoutShape =
              candidate.getCropWithoutShape(
                  devicePortraitDimensions, bitmapDimensions, this.shapePositionHelper, false, false);
          // Squared distance between the centers of the crops with and without the shape,
          // relative to the shape height.
          float unlockDistance =
              ((float) Math.pow((cropWithShape.centerX() - cropWithoutShape.centerX()), 2)
                      + (float) Math.pow(
                          (cropWithShape.centerY() - cropWithoutShape.centerY()), 2))
                  / currentShapeHeight;
          // Zoom costs up to 5 (quadratic, 0 at 90% and 5 at 60%), less overlap costs up to 1
          // (linear), and crop movement is weighted quadratically. Zoom 90, overlap 30 and
          // unlockDistance 0.25 give 5 * 0.25 = 1.25.
          float loss =
              ((5 * (float) Math.pow(unlockDistance / 0.5f, 2)
                      + 5
                          * (float)
                              Math.pow((90 - zoomPercentage) / 30.0f, 2)))
                  + ((30 - overlapPercentage) / 20.0f);
          Log.v(
              TAG,
              "  => Found valid solution with shape bounds: "
                  + candidateShapeBoundsWithinBitmap
                  + ", loss: "
                  + loss
                  + " (minLoss = "
                  + minLoss
                  + "), cutLine: "
                  + normalizedCutLine
                  + ", unlockDistance: "
                  + unlockDistance
                  + ", cropWithShape: "
                  + cropWithShape
                  + ", cropWithoutShape: "
                  + cropWithoutShape);
          // A strictly smaller loss is needed to replace the current best.
          if (bestShape == null || loss < minLoss) {
            bestZoomPercentage = zoomPercentage;
            bestOverlapPercentage = overlapPercentage;
            minLoss = loss;
            bestShape = candidate;
          }
        }
      }
    }

    // The fallback is used only when every zoom and overlap combination was skipped.
    if (bestShape != null) {
      Rect bestShapeBoundsWithinBitmap = bestShape.getShapeBoundsWithinBitmap();
      Float normalizedCutLine = bestShape.normalizedCutLine;
      Log.d(
          TAG,
          "Found a valid solution with foreground on top of shape."
              + "\n"
              + "  shape bounds: "
              + bestShapeBoundsWithinBitmap
              + ","
              + "\n"
              + "  normalized cut line: "
              + normalizedCutLine
              + ","
              + "\n"
              + "  zoomPercentage: "
              + bestZoomPercentage
              + ","
              + "\n"
              + "  overlapPercentage: "
              + bestOverlapPercentage);
      return bestShape;
    } else {
      return fallback(data, defaultShapeBounds);
    }
  }
}
