package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$AnimationDiagnosticsForCandidateView extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ARTIFACTS_WITH_MASKS_IMAGE_FIELD_NUMBER = 9;
    public static final int ARTIFACT_LOSS_FIELD_NUMBER = 6;
    public static final int CAMERA_RIG_PARAMETERS_FIELD_NUMBER = 1;
    public static final int ERROR_METRIC_IMAGE_FIELD_NUMBER = 8;
    public static final int INPAINTING_DISTANCE_IMAGE_FIELD_NUMBER = 11;
    public static final int INPAINTING_LOSS_FIELD_NUMBER = 10;
    private static volatile Parser PARSER;
    public static final int RGB_IMAGE_FIELD_NUMBER = 7;
    private static final AnimationProto$AnimationDiagnosticsForCandidateView DEFAULT_INSTANCE = new AnimationProto$AnimationDiagnosticsForCandidateView();
    private float artifactLoss_;
    private BaseProto$Image artifactsWithMasksImage_;
    private int bitField0_;
    private AnimationProto$CameraRigParameters cameraRigParameters_;
    private BaseProto$Image errorMetricImage_;
    private BaseProto$Image inpaintingDistanceImage_;
    private float inpaintingLoss_;
    private BaseProto$Image rgbImage_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$AnimationDiagnosticsForCandidateView.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$AnimationDiagnosticsForCandidateView.class) {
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
                return new AnimationProto$AnimationDiagnosticsForCandidateView();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0001\u000b\u0007\0\0\0\u0001\u1009\0\u0006\u1001\u0001\u0007\u1009\u0003\b\u1009\u0004\t\u1009\u0005\n\u1001\u0002\u000b\u1009\u0006", new Object[]{"bitField0_", "cameraRigParameters_", "artifactLoss_", "rgbImage_", "errorMetricImage_", "artifactsWithMasksImage_", "inpaintingLoss_", "inpaintingDistanceImage_"});
        }
        return (byte) 1;
    }
}
