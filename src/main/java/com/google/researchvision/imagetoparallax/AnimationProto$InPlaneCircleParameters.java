package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$InPlaneCircleParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int EXTENT_DEGREES_FIELD_NUMBER = 2;
    public static final int FOV_RATIO_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final AnimationProto$InPlaneCircleParameters DEFAULT_INSTANCE = new AnimationProto$InPlaneCircleParameters();
    private int bitField0_;
    private float fovRatio_ = 0.9f;
    private float extentDegrees_ = 2.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$InPlaneCircleParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$InPlaneCircleParameters.class) {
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
                return new AnimationProto$InPlaneCircleParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1001\0\u0002\u1001\u0001", new Object[]{"bitField0_", "fovRatio_", "extentDegrees_"});
        }
        return (byte) 1;
    }
}
