/*
 * Enum of the two transition kinds, each tied to a fixed wire number: STEP is 1 and LERP is 2. The
 * value map, the verifier and the deprecated valueOf all route through forNumber, which returns
 * null for any other number.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

public enum TransitionType implements Internal.EnumLite {
    STEP(1),
    LERP(2);
    
    public static final int LERP_VALUE = 2;
    public static final int STEP_VALUE = 1;
    private static final Internal.EnumLiteMap internalValueMap = new TransitionType$1();
    private final int value;

    TransitionType(int value) {
        this.value = value;
    }

    @Deprecated
    public static TransitionType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers return null rather than throwing; TransitionSpec.getType then turns that
     * null into STEP.
     */
    public static TransitionType forNumber(int value) {
        if (value == 1) {
            return STEP;
        }
        if (value != 2) {
            return null;
        }
        return LERP;
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return TransitionType$TransitionTypeVerifier.INSTANCE;
    }

    public final int getNumber() {
        return this.value;
    }
}
