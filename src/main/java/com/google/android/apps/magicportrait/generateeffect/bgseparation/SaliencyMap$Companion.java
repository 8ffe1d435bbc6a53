/*
 * Builds a SaliencyMap by scaling a bitmap to the requested size and keeping each pixel's alpha as
 * one byte, in row-major order.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

public abstract class SaliencyMap$Companion {

    public static SaliencyMap fromAlpha(Bitmap bitmap, Size size) {
        // Uses filtered scaling, so the map's alpha values are blended from neighbouring source
        // pixels.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
        int count = size.getWidth() * size.getHeight();
        int[] pixels = new int[count];
        try {
            scaledBitmap.getPixels(pixels, 0, size.getWidth(), 0, 0, size.getWidth(), size.getHeight());
        } finally {
            // The scaled bitmap may be the source bitmap itself, which must not be recycled here.
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
        }
        byte[] alphas = new byte[count];
        for (int i = 0; i < count; i++) {
            // The byte cast stores alpha values above 127 as negative numbers, for example 200
            // becomes -56; SaliencyMap masks them back with 255.
            alphas[i] = (byte) Color.alpha(pixels[i]);
        }
        return new SaliencyMap(alphas, size.getWidth(), size.getHeight());
    }
}
