/*
 * Maps light kinds to the numbers used on the wire. Each constant holds its number and getNumber
 * returns it, while forNumber goes the other way and returns null for unknown numbers. The value
 * map and the verifier both rely on forNumber, so a change to the numbering must be made there as
 * well as in the constants.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

/**
 * Enum used to encode the different kinds of light.
 */
public enum LightType implements Internal.EnumLite {
    AMBIENT(1),
    DIRECTIONAL(2),
    POINT(3),
    SPOT(4);
    
    public static final int AMBIENT_VALUE = 1;
    public static final int DIRECTIONAL_VALUE = 2;
    public static final int POINT_VALUE = 3;
    public static final int SPOT_VALUE = 4;
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        public Internal.EnumLite findValueByNumber(int i) {
            return LightType.forNumber(i);
        }
    };
    private final int value;

    private LightType(int i) {
        this.value = i;
    }

    /**
     * Unlisted numbers such as 0 or 5 give null rather than throwing, so callers must check the
     * result.
     */
    public static LightType forNumber(int i) {
        if (i == 1) {
            return AMBIENT;
        }
        if (i == 2) {
            return DIRECTIONAL;
        }
        if (i == 3) {
            return POINT;
        }
        if (i != 4) {
            return null;
        }
        return SPOT;
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return LightType$LightTypeVerifier.INSTANCE;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    @Deprecated
    public static LightType valueOf(int i) {
        return forNumber(i);
    }
}
