/*
 * Configures an ImageDecoder once the image header is known and before the pixels are decoded. It
 * can force the software allocator. When either side exceeds $maxSize, it shrinks the target so
 * the longer side equals $maxSize while keeping the aspect ratio. Both fields must be set before
 * the decoder calls back.
 */
package com.google.android.apps.magicportrait.utils;

import android.graphics.ImageDecoder;
import android.util.Log;

import kotlin.math.MathKt;

public final class BitmapUtils$generateBitmap$1 implements ImageDecoder.OnHeaderDecodedListener {
    public boolean $isSoftware;
    public short $maxSize;

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.getClass();
        imageInfo.getClass();
        source.getClass();
        if (this.$isSoftware) {
            // The software allocator forces a software-backed bitmap.
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        int width = imageInfo.getSize().getWidth();
        int height = imageInfo.getSize().getHeight();
        short s = this.$maxSize;
        // For example, a 4000 x 3000 image with $maxSize 2048 gives scale 2048 / 4000 = 0.512 and
        // a target of 2048 x 1536. Images within the limit keep their full size.
        if (width > s || height > s) {
            float f;
            float longestSide;
            // A square image falls to the else branch, which gives the same scale.
            if (width > height) {
                f = (float) s;
                longestSide = (float) width;
            } else {
                f = (float) s;
                longestSide = (float) height;
            }
            float scale = f / longestSide;
            int targetWidth = MathKt.roundToInt(((float) width) * scale);
            int targetHeight = MathKt.roundToInt(((float) height) * scale);
            imageDecoder.setTargetSize(targetWidth, targetHeight);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Downsampling from ");
            stringBuilder.append(width);
            stringBuilder.append(" x ");
            stringBuilder.append(height);
            stringBuilder.append(" to ");
            stringBuilder.append(targetWidth);
            stringBuilder.append(" x ");
            stringBuilder.append(targetHeight);
            Log.d("BitmapUtils", stringBuilder.toString());
        }
    }
}
