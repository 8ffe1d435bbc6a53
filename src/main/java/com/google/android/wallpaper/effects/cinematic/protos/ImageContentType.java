/*
 * Protobuf enum of image content kinds with wire numbers 0 to 4. getNumber returns the number
 * stored with each constant, not its ordinal, so reordering the constants keeps the wire format.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public enum ImageContentType implements Internal.EnumLite {
    UNKNOWN(0),
    PEOPLE_PORTRAIT(1),
    LANDSCAPE(2),
    OTHER(3),
    PHOTO(4);

    private final int value;

    ImageContentType(int i) {
        this.value = i;
    }

    public static ImageContentType forNumber(int i) {
        switch (i) {
            case 0:
                return UNKNOWN;
            case 1:
                return PEOPLE_PORTRAIT;
            case 2:
                return LANDSCAPE;
            case 3:
                return OTHER;
            case 4:
                return PHOTO;
            default:
                // Any other number gives null, which the verifier counts as out of range.
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ImageContentType$ImageContentTypeVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
