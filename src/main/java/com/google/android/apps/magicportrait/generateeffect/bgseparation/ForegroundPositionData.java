/*
 * Scans a bitmap's alpha channel to find the bounding box of non-transparent pixels, and the left
 * and right extent of that content in horizontal strips of stripHeight rows. fromBitmap computes
 * this data from pixels. fromPackedArray rebuilds it from an int array: indices 1 to 4 hold left,
 * top, width and height, and index 5 onward holds left/right pairs per strip, with (-1, -1)
 * meaning an empty strip. Both paths keep right and bottom inclusive, and a strip with no
 * foreground is stored as a null entry.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ForegroundPositionData {
    public final Size bitmapSize;
    public final Rect foregroundBounds;
    public final boolean hasForeground;
    public final int stripHeight;
    public final List<Pair<Integer, Integer>> strips;

    public ForegroundPositionData(Size bitmapSize, boolean hasForeground, Rect foregroundBounds, List<Pair<Integer, Integer>> strips, int stripHeight) {
        this.bitmapSize = bitmapSize;
        this.hasForeground = hasForeground;
        this.foregroundBounds = foregroundBounds;
        this.strips = strips;
        this.stripHeight = stripHeight;
    }

    public static ForegroundPositionData fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Size size = new Size(width, height);
        // Splits the image into about 50 strips, rounding up. For example, height 120 gives
        // ceil(2.4) = 3 rows per strip. A zero height gives 0, but the row loop then never runs,
        // so the modulo below is never reached.
        int stripHeight = (int) Math.ceil(height / 50.0f);
        ArrayList strips = new ArrayList();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Start at opposite extremes so the first foreground pixel replaces them. With no
        // foreground, the final Rect keeps these sentinels and hasForeground stays false.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        boolean hasForeground = false;
        int bottom = Integer.MIN_VALUE;
        for (int y = 0; y < height; y++) {
            int rowLeft = Integer.MAX_VALUE;
            int rowRight = Integer.MIN_VALUE;
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[(y * width) + x]) > 0) {
                    top = Math.min(top, y);
                    rowLeft = Math.min(rowLeft, x);
                    // Plain assignment is enough because y and x only increase, so the last hit is
                    // the largest.
                    bottom = y;
                    rowRight = x;
                    hasForeground = true;
                }
            }
            // Once the first foreground row is found, every later row belongs to a strip, even a
            // blank one, so strip boundaries stay evenly spaced from top.
            if (top != Integer.MAX_VALUE) {
                // A new strip starts every stripHeight rows, counted from the first foreground row.
                if ((y - top) % stripHeight == 0) {
                    // Placeholder for the new strip; it stays null if none of the strip's rows
                    // contain foreground.
                    strips.add(null);
                }
                if (rowLeft != Integer.MAX_VALUE) {
                    // Merges this row into the current strip. A null strip starts from a MAX/MIN
                    // sentinel pair, so the row's own extent wins.
                    Pair pair = (Pair) CollectionsKt.last((List) strips);
                    if (pair == null) {
                        pair = new Pair(Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(Integer.MIN_VALUE));
                    }
                    int pairLeft = ((Number) pair.getFirst()).intValue();
                    int pairRight = ((Number) pair.getSecond()).intValue();
                    int stripLeft = Math.min(pairLeft, rowLeft);
                    int stripRight = Math.max(pairRight, rowRight);
                    int lastIndex = strips.size() - 1;
                    Integer boxedLeft = Integer.valueOf(stripLeft);
                    Integer boxedRight = Integer.valueOf(stripRight);
                    strips.set(lastIndex, new Pair(boxedLeft, boxedRight));
                    // The overall left and right are updated only from strip extents, which
                    // already include this row.
                    left = Math.min(left, stripLeft);
                    right = Math.max(right, stripRight);
                }
            }
        }
        return new ForegroundPositionData(size, hasForeground, new Rect(left, top, right, bottom), strips, stripHeight);
    }

    public static ForegroundPositionData fromPackedArray(int width, int height, int stripHeight, int[] packed) {
        int left = packed[1];
        int top = packed[2];
        int boundsWidth = packed[3];
        int boundsHeight = packed[4];
        // Converts width and height to inclusive edges. For example, left 10, top 20, width 5,
        // height 3 gives Rect(10, 20, 14, 22).
        Rect rect = new Rect(left, top, (left + boundsWidth) - 1, (top + boundsHeight) - 1);
        // Strip values start at index 5; an array of length 5 or less yields no strips.
        IntRange stripRange = RangesKt.until(5, packed.length);
        Iterable stripValues;
        if (stripRange.isEmpty()) {
            stripValues = EmptyList.INSTANCE;
        } else {
            int first = stripRange.getFirst();
            // Adds one because copyOfRange's end index is exclusive while getLast is inclusive.
            int last = stripRange.getLast() + 1;
            int[] values = Arrays.copyOfRange(packed, first, last);
            stripValues = ArraysKt.asList(values);
        }
        // Expects an even number of strip values; with an odd count, the final one-element chunk
        // makes chunk.get(1) throw.
        Iterable chunks = CollectionsKt.chunked(stripValues, 2);
        ArrayList strips = new ArrayList();
        for (List chunk : (Iterable<List>) chunks) {
            // A strip packed as (-1, -1) has no foreground.
            strips.add(((Number) chunk.get(0)).intValue() == -1 && ((Number) chunk.get(1)).intValue() == -1 ? null : new Pair(chunk.get(0), chunk.get(1)));
        }
        // Foreground exists only when both packed dimensions are positive.
        return new ForegroundPositionData(new Size(width, height), boundsWidth > 0 && boundsHeight > 0, rect, strips, stripHeight);
    }
}
