package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$DollyEllipseParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DOLLY_MAGNITUDE_IN_WORLD_SPACE_FIELD_NUMBER = 1;
    public static final int HORIZONTAL_MAGNITUDE_IN_WORLD_SPACE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int REDUCE_FOV_FIELD_NUMBER = 4;
    public static final int YAW_DEGREES_FIELD_NUMBER = 3;
    private static final AnimationProto$DollyEllipseParameters DEFAULT_INSTANCE = new AnimationProto$DollyEllipseParameters();
    private int bitField0_;
    private boolean reduceFov_;
    private float dollyMagnitudeInWorldSpace_ = 0.15f;
    private float horizontalMagnitudeInWorldSpace_ = 0.02f;
    private float yawDegrees_ = 2.29f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$DollyEllipseParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$DollyEllipseParameters.class) {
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
                return new AnimationProto$DollyEllipseParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1007\u0003", new Object[]{"bitField0_", "dollyMagnitudeInWorldSpace_", "horizontalMagnitudeInWorldSpace_", "yawDegrees_", "reduceFov_"});
        }
        return (byte) 1;
    }
}
