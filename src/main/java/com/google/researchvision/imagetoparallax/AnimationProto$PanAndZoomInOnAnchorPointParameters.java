package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$PanAndZoomInOnAnchorPointParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANCHOR_POINT_MIN_EDGE_DISTANCE_IN_UV_OUTPUT_UV_SPACE_FIELD_NUMBER = 16;
    public static final int MAX_PAN_ATTEMPTS_FIELD_NUMBER = 4;
    public static final int PAN_AMOUNT_OUTPUT_U_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int ZOOM_AMOUNT_FIELD_NUMBER = 1;
    public static final int ZOOM_AMOUNT_PER_PAN_ATTEMPT_FIELD_NUMBER = 3;
    private static final AnimationProto$PanAndZoomInOnAnchorPointParameters DEFAULT_INSTANCE = new AnimationProto$PanAndZoomInOnAnchorPointParameters();
    private int bitField0_;
    private float panAmountOutputU_;
    private float zoomAmount_ = 0.2f;
    private float zoomAmountPerPanAttempt_ = 0.1f;
    private int maxPanAttempts_ = 6;
    private float anchorPointMinEdgeDistanceInUvOutputUvSpace_ = 0.15f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$PanAndZoomInOnAnchorPointParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$PanAndZoomInOnAnchorPointParameters.class) {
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
                return new AnimationProto$PanAndZoomInOnAnchorPointParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0010\u0005\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1004\u0003\u0010\u1001\u0004", new Object[]{"bitField0_", "zoomAmount_", "panAmountOutputU_", "zoomAmountPerPanAttempt_", "maxPanAttempts_", "anchorPointMinEdgeDistanceInUvOutputUvSpace_"});
        }
        return (byte) 1;
    }
}
