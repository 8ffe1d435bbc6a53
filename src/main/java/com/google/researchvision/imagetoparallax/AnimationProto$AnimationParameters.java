package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$AnimationParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DOLLY_ELLIPSE_PARAMETERS_FIELD_NUMBER = 9;
    public static final int IN_PLANE_CIRCLE_PARAMETERS_FIELD_NUMBER = 6;
    public static final int KEYFRAME_PAIR_PARAMETERS_FIELD_NUMBER = 3;
    public static final int OPTIMIZED_ANIMATION_PARAMETERS_FIELD_NUMBER = 4;
    public static final int ORBIT_AND_DOLLY_PARAMETERS_FIELD_NUMBER = 7;
    public static final int PAN_AND_ZOOM_IN_ON_ANCHOR_POINT_PARAMETERS_FIELD_NUMBER = 8;
    private static volatile Parser PARSER;
    public static final int TIME_REMAPPER_PARAMETERS_FIELD_NUMBER = 5;
    private static final AnimationProto$AnimationParameters DEFAULT_INSTANCE = new AnimationProto$AnimationParameters();
    private int bitField0_;
    private Object oneofParameters_;
    private AnimationProto$TimeRemapperParameters timeRemapperParameters_;
    private int oneofParametersCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$AnimationParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$AnimationParameters.class) {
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
                return new AnimationProto$AnimationParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0001\u0001\u0003\t\u0007\0\0\0\u0003<\0\u0004<\0\u0005\u1009\0\u0006<\0\u0007<\0\b<\0\t<\0", new Object[]{"oneofParameters_", "oneofParametersCase_", "bitField0_", AnimationProto$KeyframePairParameters.class, AnimationProto$OptimizedAnimationParameters.class, "timeRemapperParameters_", AnimationProto$InPlaneCircleParameters.class, AnimationProto$OrbitAndDollyParameters.class, AnimationProto$PanAndZoomInOnAnchorPointParameters.class, AnimationProto$DollyEllipseParameters.class});
        }
        return (byte) 1;
    }
}
