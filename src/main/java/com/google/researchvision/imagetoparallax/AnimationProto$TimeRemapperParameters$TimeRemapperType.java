/*
 * Protobuf lite enum listing five time remapper kinds; getNumber exposes each constant's fixed
 * wire number, 0 through 4, for serialization.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

public enum AnimationProto$TimeRemapperParameters$TimeRemapperType implements Internal.EnumLite {
    LINEAR_DEFAULT(0),
    WOOOM(1),
    FAST_ACCELERATION_SLOW_DECELERATION(2),
    HALF_SINE_CURVE(3),
    CONFIGURABLE(4);

    /**
     * Set once by the constructor; renumbering a constant would change how previously serialized
     * messages decode.
     */
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    AnimationProto$TimeRemapperParameters$TimeRemapperType(int value) {
        this.value = value;
    }
}
