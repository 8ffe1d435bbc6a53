/*
 * Lists the vertex layouts with wire numbers 0 and 1. forNumber maps a number back to its
 * constant.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

public enum TexturedMesh$VerticesLayoutType implements Internal.EnumLite {
    VERTICES_LAYOUT_UNDEFINED(0),
    VERTICES_LAYOUT_POSITION3_UV2(1);

    private final int value;

    TexturedMesh$VerticesLayoutType(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number other than 0 or 1, such as 5. TexturedMesh's getter then falls
     * back to UNDEFINED.
     */
    public static TexturedMesh$VerticesLayoutType forNumber(int i) {
        if (i == 0) {
            return VERTICES_LAYOUT_UNDEFINED;
        }
        if (i != 1) {
            return null;
        }
        return VERTICES_LAYOUT_POSITION3_UV2;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
