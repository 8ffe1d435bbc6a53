package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$TimeRemapperParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONFIGURABLE_BEZIER_PARAMS_P1_FIELD_NUMBER = 4;
    public static final int CONFIGURABLE_BEZIER_PARAMS_P2_FIELD_NUMBER = 5;
    public static final int LOOP_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int REVERSE_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final AnimationProto$TimeRemapperParameters DEFAULT_INSTANCE = new AnimationProto$TimeRemapperParameters();
    private int bitField0_;
    private BaseProto$Vector2 configurableBezierParamsP1_;
    private BaseProto$Vector2 configurableBezierParamsP2_;
    private boolean loop_;
    private boolean reverse_;
    private int type_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$TimeRemapperParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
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
                                synchronized (AnimationProto$TimeRemapperParameters.class) {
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
                return new AnimationProto$TimeRemapperParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u180c\0\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1009\u0003\u0005\u1009\u0004", new Object[]{"bitField0_", "type_", AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier.INSTANCE, "reverse_", "loop_", "configurableBezierParamsP1_", "configurableBezierParamsP2_"});
        }
        return (byte) 1;
    }
}
