/*
 * Offset and scale applied to a rectangle: transform scales it about its own center, then shifts
 * it by offsets given as fractions of its width and height. magnitude is fixed at construction as
 * the distance from no change. It combines both offsets with log2 of the scale, so offsets 0 and
 * scale 1 give 0. equals, hashCode and toString use only offsetX, offsetY and scale.
 */
package com.google.android.apps.magicportrait.shared.model.shape;

import android.graphics.PointF;
import android.graphics.RectF;

public final class ShapeTransform {
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final float magnitude;
    public ShapeTransform(float offsetX, float offsetY, final float scale) {
        super();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        // log2 of the scale, so that the magnitude combines offset and zoom level
        float f = (float)(Math.log(((double)scale)) / Math.log(2.0d));
        // Example: offsets 0.3 and 0.4 with scale 2 give log2 1 and magnitude sqrt(0.09 + 0.16 +
        // 1), about 1.118; scale 0 makes it Infinity and a negative scale makes it NaN.
        this.magnitude = (float)Math.sqrt(offsetX * offsetX + offsetY * offsetY + f * f);
    }

    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ShapeTransform)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, the same rules
        // Float.hashCode follows, so equal transforms hash alike.
        if(Float.compare(this.offsetX, ((ShapeTransform)other).offsetX) != 0) {
            return false;
        }
        if(Float.compare(this.offsetY, ((ShapeTransform)other).offsetY) != 0) {
            return false;
        }
        return Float.compare(this.scale, ((ShapeTransform)other).scale) == 0;
    }

    @Override
    public final int hashCode() {
        int offsetXHash = Float.hashCode(this.offsetX) * 0x1F;
        return Float.hashCode(this.scale) + ((Float.hashCode(this.offsetY)) + offsetXHash) * 0x1F;
    }

    @Override
    public final String toString() {
        return "ShapeTransform(offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", scale=" + this.scale + ")";
    }

    public final RectF transform(final RectF rect) {
        // Throws NullPointerException on a null rect.
        rect.getClass();
        PointF center = new PointF(rect.centerX(), rect.centerY());
        // Example: rect (0, 0, 100, 50) with scale 2 has center (50, 25) and scales to (-50, -25,
        // 150, 75).
        RectF scaled = new RectF((rect.left - center.x) * this.scale + center.x, (rect.top - center.y) * this.scale + center.y, (rect.right - center.x) * this.scale + center.x, (rect.bottom - center.y) * this.scale + center.y);
        // The shift uses the original rect's size, not the scaled one: offsetX 0.1 moves that
        // example 10 px right, not 20.
        scaled.offset(this.offsetX * rect.width(), this.offsetY * rect.height());
        return scaled;
    }
}
