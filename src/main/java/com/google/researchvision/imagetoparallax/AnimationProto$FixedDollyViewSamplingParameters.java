package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$FixedDollyViewSamplingParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DOLLY_END_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 1;
    public static final int DOLLY_START_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 5;
    public static final int MAX_ORBIT_DISTANCE_IN_WORLD_SPACE_FIELD_NUMBER = 7;
    public static final int NUMBER_OF_YAW_AND_PITCH_SAMPLES_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int PITCH_RANGE_DEGREES_FIELD_NUMBER = 4;
    public static final int YAW_RANGE_DEGREES_FIELD_NUMBER = 3;
    public static final int ZERO_YAW_PITCH_FOR_START_CANDIDATES_FIELD_NUMBER = 6;
    private static final AnimationProto$FixedDollyViewSamplingParameters DEFAULT_INSTANCE = new AnimationProto$FixedDollyViewSamplingParameters();
    private int bitField0_;
    private float dollyStartDistanceInWorldSpace_;
    private float dollyEndDistanceInWorldSpace_ = 0.3f;
    private int numberOfYawAndPitchSamples_ = 7;
    private float yawRangeDegrees_ = 3.5f;
    private float pitchRangeDegrees_ = 3.5f;
    private float maxOrbitDistanceInWorldSpace_ = 0.5f;
    private boolean zeroYawPitchForStartCandidates_ = true;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$FixedDollyViewSamplingParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$FixedDollyViewSamplingParameters.class) {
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
                return new AnimationProto$FixedDollyViewSamplingParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0001\u0007\u0007\0\0\0\u0001\u1001\u0001\u0002\u1004\u0002\u0003\u1001\u0003\u0004\u1001\u0004\u0005\u1001\0\u0006\u1007\u0006\u0007\u1001\u0005", new Object[]{"bitField0_", "dollyEndDistanceInWorldSpace_", "numberOfYawAndPitchSamples_", "yawRangeDegrees_", "pitchRangeDegrees_", "dollyStartDistanceInWorldSpace_", "zeroYawPitchForStartCandidates_", "maxOrbitDistanceInWorldSpace_"});
        }
        return (byte) 1;
    }
}
