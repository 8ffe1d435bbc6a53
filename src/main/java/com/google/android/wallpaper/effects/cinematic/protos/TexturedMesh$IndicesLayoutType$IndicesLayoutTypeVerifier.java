/*
 * Lets protobuf parsing check whether an enum number is known, for either of the two mesh layout
 * enums.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.Internal;

// Shared verifier: switching_field 0 checks indices layouts, any other value checks vertices layouts.
public final class TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier implements Internal.EnumVerifier {
    /**
     * TexturedMesh's message info pairs INSTANCE with indicesLayoutType_ and VERTICES_INSTANCE
     * with verticesLayoutType_.
     */
    public static final TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier INSTANCE = new TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier(0);
    public static final TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier VERTICES_INSTANCE = new TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier(1);
    public final int switching_field;

    public TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean isInRange(int i) {
        // For example, with switching_field 1, isInRange(1) is true and isInRange(2) is false,
        // because forNumber returns null for any value other than 0 or 1.
        switch (this.switching_field) {
            case 0:
                return TexturedMesh$IndicesLayoutType.forNumber(i) != null;
            default:
                return TexturedMesh$VerticesLayoutType.forNumber(i) != null;
        }
    }
}
