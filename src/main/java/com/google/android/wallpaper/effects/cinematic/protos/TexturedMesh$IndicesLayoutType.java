/*
 * Lists the index layouts with wire numbers 0 and 1. forNumber maps a number back to its constant.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public enum TexturedMesh$IndicesLayoutType implements Internal.EnumLite {
    INDICES_LAYOUT_UNDEFINED(0),
    INDICES_LAYOUT_TRIANGLES(1);

    private final int value;

    TexturedMesh$IndicesLayoutType(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number other than 0 or 1, such as 2. TexturedMesh's getter then falls
     * back to UNDEFINED.
     */
    public static TexturedMesh$IndicesLayoutType forNumber(int i) {
        if (i == 0) {
            return INDICES_LAYOUT_UNDEFINED;
        }
        if (i != 1) {
            return null;
        }
        return INDICES_LAYOUT_TRIANGLES;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
