package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$AnchorPointShiftParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int MIN_FOV_RATIO_CHANGE_FOR_SHIFT_FIELD_NUMBER = 3;
    public static final int OUTPUT_UV_SHIFT_GRID_SIZE_FIELD_NUMBER = 2;
    public static final int OUTPUT_UV_SHIFT_RANGE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final AnimationProto$AnchorPointShiftParameters DEFAULT_INSTANCE = new AnimationProto$AnchorPointShiftParameters();
    private int bitField0_;
    private BaseProto$Vector2 outputUvShiftGridSize_;
    private BaseProto$Vector2 outputUvShiftRange_;
    private float minFovRatioChangeForShift_ = 0.035f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$AnchorPointShiftParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$AnchorPointShiftParameters.class) {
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
                return new AnimationProto$AnchorPointShiftParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1001\u0002", new Object[]{"bitField0_", "outputUvShiftRange_", "outputUvShiftGridSize_", "minFovRatioChangeForShift_"});
        }
        return (byte) 1;
    }
}
