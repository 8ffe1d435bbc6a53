/*
 * The four buckets that OrientationKt.orientation picks from a width-to-height ratio.
 */
package com.google.android.apps.magicportrait.shared.model.position;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE,
    SQUARE_PORTRAIT,
    SQUARE_LANDSCAPE
}
