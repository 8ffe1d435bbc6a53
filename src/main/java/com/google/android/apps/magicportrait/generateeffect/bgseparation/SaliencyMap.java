/*
 * Holds a width-by-height grid of saliency bytes in row-major order and reads them back as
 * unsigned ints from 0 to 255.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import java.util.NoSuchElementException;

public final class SaliencyMap {
    public final int height;
    public final byte[] values;
    public final int width;

    public SaliencyMap(byte[] values, int width, int height) {
        this.width = width;
        this.height = height;
        // The fields are assigned first, then checked. Construction throws
        // IllegalArgumentException for a non-positive dimension or an array whose length differs
        // from width times height.
        this.values = values;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid saliency map size: " + width + "x" + height);
        }
        int expected = width * height;
        if (values.length != expected) {
            throw new IllegalArgumentException("Expected " + expected + " saliency values, got " + values.length);
        }
    }

    public final int get(int x, int y) {
        // For example, x 3 and y 2 in a width of 10 read index 23. The mask turns a stored -56
        // back into 200. x is not checked against width, so x at or past width reads from the next
        // row.
        return this.values[(y * this.width) + x] & 255;
    }

    /**
     * Returns the largest value in the map, from 0 to 255; throws NoSuchElementException for an
     * empty array.
     */
    public final int peak() {
        byte[] values = this.values;
        int length = values.length;
        if (length == 0) {
            throw new NoSuchElementException();
        }
        // Masking keeps the comparison unsigned, so a stored -1 counts as 255, the maximum.
        int peak = values[0] & 255;
        for (int i = 1; i < length; i++) {
            int value = values[i] & 255;
            if (peak < value) {
                peak = value;
            }
        }
        return peak;
    }
}
