package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;

import kotlin.Pair;

/**
 * Foreground bounds are inclusive on all sides. Each strip entry is a (left, right) column span,
 * or null when that strip has no foreground.
 */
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
}
