package com.google.android.torus.utils.extensions;

import android.util.Size;
import android.util.SizeF;

/** Helper functions for Size. */
public final class SizeExtKt {

    /**
     * Computes aspect ratio.
     *
     * Returns -1 if the width or height is not positive.
     */
    public static final float getAspectRatio(Size size) {
        size.getClass();
        // Float division: 1080 wide by 2400 high gives 0.45.
        return (size.getHeight() <= 0 || size.getWidth() <= 0) ? -1.0f : ((float) size.getWidth()) / ((float) size.getHeight());
    }

    public static final float getAspectRatio(SizeF size) {
        size.getClass();
        // NaN dimensions pass the check, so the result is NaN, not -1.
        return (size.getHeight() <= 0.0f || size.getWidth() <= 0.0f) ? -1.0f : size.getWidth() / size.getHeight();
    }
}
