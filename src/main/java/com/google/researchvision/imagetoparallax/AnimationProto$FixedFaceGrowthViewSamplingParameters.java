package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$FixedFaceGrowthViewSamplingParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FACE_GROWTH_FACTOR_FIELD_NUMBER = 1;
    public static final int MAX_DOLLY_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 4;
    public static final int MAX_FACE_SIZE_AS_FRACTION_OF_OUTPUT_HEIGHT_FIELD_NUMBER = 2;
    public static final int MIN_DOLLY_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 3;
    public static final int NUMBER_OF_YAW_AND_PITCH_SAMPLES_FIELD_NUMBER = 5;
    public static final int ORBIT_REDUCTION_DOLLY_DISTANCE_END_FIELD_NUMBER = 9;
    public static final int ORBIT_REDUCTION_DOLLY_DISTANCE_START_FIELD_NUMBER = 8;
    public static final int ORBIT_REDUCTION_FACTOR_AT_DOLLY_DISTANCE_END_FIELD_NUMBER = 10;
    public static final int ORBIT_REDUCTION_POWER_EXPONENT_FIELD_NUMBER = 11;
    private static volatile Parser PARSER;
    public static final int PITCH_RANGE_DEGREES_FIELD_NUMBER = 7;
    public static final int YAW_RANGE_DEGREES_FIELD_NUMBER = 6;
    private static final AnimationProto$FixedFaceGrowthViewSamplingParameters DEFAULT_INSTANCE = new AnimationProto$FixedFaceGrowthViewSamplingParameters();
    private int bitField0_;
    private float faceGrowthFactor_ = 1.2f;
    private float maxFaceSizeAsFractionOfOutputHeight_ = 0.255f;
    private float minDollyDistanceInWorldSpace_ = 0.1f;
    private float maxDollyDistanceInWorldSpace_ = 0.7f;
    private int numberOfYawAndPitchSamples_ = 7;
    private float yawRangeDegrees_ = 3.5f;
    private float pitchRangeDegrees_ = 3.5f;
    private float orbitReductionDollyDistanceStart_ = 0.33f;
    private float orbitReductionDollyDistanceEnd_ = 0.6f;
    private float orbitReductionFactorAtDollyDistanceEnd_ = 0.185f;
    private float orbitReductionPowerExponent_ = 0.3f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$FixedFaceGrowthViewSamplingParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            Parser parser = PARSER;
                            if (parser == null) {
                                synchronized (AnimationProto$FixedFaceGrowthViewSamplingParameters.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AnimationProto$AnimationParameters$Builder(DEFAULT_INSTANCE);
                }
                return new AnimationProto$FixedFaceGrowthViewSamplingParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000b\0\u0001\u0001\u000b\u000b\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1004\u0004\u0006\u1001\u0005\u0007\u1001\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\u000b\u1001\n", new Object[]{"bitField0_", "faceGrowthFactor_", "maxFaceSizeAsFractionOfOutputHeight_", "minDollyDistanceInWorldSpace_", "maxDollyDistanceInWorldSpace_", "numberOfYawAndPitchSamples_", "yawRangeDegrees_", "pitchRangeDegrees_", "orbitReductionDollyDistanceStart_", "orbitReductionDollyDistanceEnd_", "orbitReductionFactorAtDollyDistanceEnd_", "orbitReductionPowerExponent_"});
        }
        return (byte) 1;
    }
}
