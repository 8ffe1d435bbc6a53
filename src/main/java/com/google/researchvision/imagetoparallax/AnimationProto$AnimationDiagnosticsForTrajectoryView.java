package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$AnimationDiagnosticsForTrajectoryView extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CAMERA_RIG_PARAMETERS_FIELD_NUMBER = 2;
    public static final int NORMALIZED_TIME_FIELD_NUMBER = 1;
    public static final int OVERVIEW_IMAGE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final AnimationProto$AnimationDiagnosticsForTrajectoryView DEFAULT_INSTANCE = new AnimationProto$AnimationDiagnosticsForTrajectoryView();
    private int bitField0_;
    private AnimationProto$CameraRigParameters cameraRigParameters_;
    private float normalizedTime_;
    private BaseProto$Image overviewImage_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$AnimationDiagnosticsForTrajectoryView.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$AnimationDiagnosticsForTrajectoryView.class) {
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
                return new AnimationProto$AnimationDiagnosticsForTrajectoryView();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1001\0\u0002\u1009\u0001\u0003\u1009\u0002", new Object[]{"bitField0_", "normalizedTime_", "cameraRigParameters_", "overviewImage_"});
        }
        return (byte) 1;
    }
}
