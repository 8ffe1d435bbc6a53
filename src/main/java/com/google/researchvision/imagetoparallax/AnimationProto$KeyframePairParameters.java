package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$KeyframePairParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int END_KEYFRAME_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int START_KEYFRAME_FIELD_NUMBER = 1;
    private static final AnimationProto$KeyframePairParameters DEFAULT_INSTANCE = new AnimationProto$KeyframePairParameters();
    private int bitField0_;
    private AnimationProto$CameraRigParameters endKeyframe_;
    private AnimationProto$CameraRigParameters startKeyframe_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$KeyframePairParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        int ordinal = method.ordinal();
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
                                synchronized (AnimationProto$KeyframePairParameters.class) {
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
                return new AnimationProto$KeyframePairParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u1009\u0001", new Object[]{"bitField0_", "startKeyframe_", "endKeyframe_"});
        }
        return (byte) 1;
    }
}
