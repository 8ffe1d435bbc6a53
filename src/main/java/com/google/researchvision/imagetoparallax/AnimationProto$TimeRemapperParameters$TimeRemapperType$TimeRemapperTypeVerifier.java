/*
 * Serves protobuf's enum range check for two enum fields through one class: INSTANCE goes into the
 * message info of TimeRemapperParameters for type_, and INSTANCE$1 goes into that of
 * OptimizedAnimationParameters for reduceMeanClipSpaceFlowStrategy_. isInRange maps a wire number
 * to a known constant and reports whether it found one.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

public final class AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier implements Internal.EnumVerifier {
    /**
     * Id 1 is not 0, so this instance takes the default branch of isInRange.
     */
    public static final AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier INSTANCE$1 = new AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier((byte) 1);
    public static final AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier INSTANCE = new AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier((byte) 0);
    /**
     * Set once in the constructor; it picks which enum's numbers isInRange accepts.
     */
    public final byte $r8$classId;

    public AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier(byte classId) {
        $r8$classId = classId;
    }

    // Class id 0 checks TimeRemapperType numbers, any other id checks ReduceMeanClipSpaceFlowStrategy numbers.
    @Override
    public final boolean isInRange(int number) {
        // Stays null for any number not listed in the chosen branch, which makes the result false.
        Enum value = null;
        switch ($r8$classId) {
            case 0:
                if (number == 0) {
                    value = AnimationProto$TimeRemapperParameters$TimeRemapperType.LINEAR_DEFAULT;
                } else if (number == 1) {
                    value = AnimationProto$TimeRemapperParameters$TimeRemapperType.WOOOM;
                } else if (number == 2) {
                    value = AnimationProto$TimeRemapperParameters$TimeRemapperType.FAST_ACCELERATION_SLOW_DECELERATION;
                } else if (number == 3) {
                    value = AnimationProto$TimeRemapperParameters$TimeRemapperType.HALF_SINE_CURVE;
                } else if (number == 4) {
                    value = AnimationProto$TimeRemapperParameters$TimeRemapperType.CONFIGURABLE;
                }
                // Accepts only 0 through 4, so 5 or -1 returns false.
                return value != null;
            default:
                if (number == 0) {
                    value = AnimationProto$OptimizedAnimationParameters$ReduceMeanClipSpaceFlowStrategy.DOLLY_DEFAULT;
                } else if (number == 1) {
                    value = AnimationProto$OptimizedAnimationParameters$ReduceMeanClipSpaceFlowStrategy.ORBIT;
                }
                // Accepts only 0 and 1, so 2 returns false.
                return value != null;
        }
    }
}
