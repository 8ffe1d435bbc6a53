/*
 * Holds a single public float, maxOffsetStep, with no behaviour of its own.
 */
package com.google.android.wallpaper.effects.cinematic.animation;

public final class PageSwipeController {
    public float maxOffsetStep;
}
