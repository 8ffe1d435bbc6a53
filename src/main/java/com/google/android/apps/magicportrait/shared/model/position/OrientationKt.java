/*
 * Sorts a size into one of four orientations by its width-to-height ratio.
 */
package com.google.android.apps.magicportrait.shared.model.position;

import android.util.Size;

public abstract class OrientationKt {
    public static final Orientation orientation(Size size) {
        size.getClass();
        float aspectRatio = ((float) size.getWidth()) / ((float) size.getHeight());
        // The cutoffs are 4:3 and 3:4; for example, 1080x2400 gives 0.45, which is portrait, and a
        // ratio of exactly 1.0 is square portrait.
        if (aspectRatio >= 1.3333334f) {
            return Orientation.LANDSCAPE;
        }
        if (aspectRatio > 1.0f) {
            return Orientation.SQUARE_LANDSCAPE;
        }
        if (aspectRatio > 0.75f) {
            return Orientation.SQUARE_PORTRAIT;
        }
        return Orientation.PORTRAIT;
    }
}
