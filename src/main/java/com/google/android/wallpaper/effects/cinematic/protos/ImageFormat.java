/*
 * Protobuf enum of image pixel formats with wire numbers 0 to 4, held in value so getNumber does
 * not depend on declaration order.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public enum ImageFormat implements Internal.EnumLite {
    RGBA_8888(0),
    RGB_888(1),
    FLOAT(2),
    HALF_FLOAT(3),
    UINT8(4);

    private final int value;

    ImageFormat(int i) {
        this.value = i;
    }

    public static ImageFormat forNumber(int i) {
        switch (i) {
            case 0:
                return RGBA_8888;
            case 1:
                return RGB_888;
            case 2:
                return FLOAT;
            case 3:
                return HALF_FLOAT;
            case 4:
                return UINT8;
            default:
                // Numbers outside 0 to 4, negatives included, give null, and the verifier reports
                // them as out of range.
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ImageFormat$ImageFormatVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
