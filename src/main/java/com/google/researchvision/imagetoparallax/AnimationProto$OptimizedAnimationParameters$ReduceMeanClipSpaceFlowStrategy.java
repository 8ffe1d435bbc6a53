/*
 * Protobuf lite enum with two strategy constants, each carrying the wire number that getNumber
 * returns when the field is serialized.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

public enum AnimationProto$OptimizedAnimationParameters$ReduceMeanClipSpaceFlowStrategy implements Internal.EnumLite {
    DOLLY_DEFAULT(0),
    ORBIT(1);

    /**
     * The number matches declaration order here, but only getNumber should be relied on, not
     * ordinal.
     */
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    AnimationProto$OptimizedAnimationParameters$ReduceMeanClipSpaceFlowStrategy(int value) {
        this.value = value;
    }
}
