package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$OrbitAndDollyParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANCHOR_POINT_MIN_EDGE_DISTANCE_IN_UV_OUTPUT_UV_SPACE_FIELD_NUMBER = 3;
    public static final int END_KEYFRAME_FIELD_NUMBER = 2;
    public static final int FRAMING_RESOLUTION_FIELD_NUMBER = 4;
    public static final int NUMBER_OF_TIME_SAMPLES_FOR_FRAMING_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int START_KEYFRAME_FIELD_NUMBER = 1;
    private static final AnimationProto$OrbitAndDollyParameters DEFAULT_INSTANCE = new AnimationProto$OrbitAndDollyParameters();
    private int bitField0_;
    private AnimationProto$CameraRigParameters endKeyframe_;
    private AnimationProto$CameraRigParameters startKeyframe_;
    private float anchorPointMinEdgeDistanceInUvOutputUvSpace_ = 0.15f;
    private int framingResolution_ = 192;
    private int numberOfTimeSamplesForFraming_ = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$OrbitAndDollyParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$OrbitAndDollyParameters.class) {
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
                return new AnimationProto$OrbitAndDollyParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1001\u0002\u0004\u1004\u0003\u0005\u1004\u0004", new Object[]{"bitField0_", "startKeyframe_", "endKeyframe_", "anchorPointMinEdgeDistanceInUvOutputUvSpace_", "framingResolution_", "numberOfTimeSamplesForFraming_"});
        }
        return (byte) 1;
    }
}
