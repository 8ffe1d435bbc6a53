package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$OptimizationLossParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ARTIFACT_EXPONENT_SCALE_FACTOR_FIELD_NUMBER = 8;
    public static final int ARTIFACT_LOSS_WEIGHT_FIELD_NUMBER = 5;
    public static final int COMPUTE_ARTIFACTS_FOR_BG_MESH_FIELD_NUMBER = 21;
    public static final int ERROR_METRIC_RESOLUTION_FIELD_NUMBER = 22;
    public static final int FILL_ARTIFACT_HOLES_KERNEL_SIZE_FIELD_NUMBER = 2;
    public static final int HIGH_PRIORITY_ARTIFACT_LOSS_WEIGHT_FIELD_NUMBER = 10;
    public static final int INPAINTING_EXPONENT_SCALE_FACTOR_FIELD_NUMBER = 14;
    public static final int INPAINTING_LOSS_WEIGHT_FIELD_NUMBER = 16;
    public static final int INPAINTING_MIN_DISTANCE_ZERO_ALPHA_FIELD_NUMBER = 15;
    public static final int LOW_PRIORITY_ARTIFACT_LOSS_WEIGHT_FIELD_NUMBER = 12;
    public static final int MAXIMUM_PERMISSIBLE_ARTIFACT_LOSS_FIELD_NUMBER = 17;
    public static final int MAX_DISTANCE_TO_ARTIFACT_BOUNDARY_FIELD_NUMBER = 9;
    public static final int MEDIUM_PRIORITY_ARTIFACT_LOSS_WEIGHT_FIELD_NUMBER = 11;
    public static final int MINIMUM_PER_PIXEL_ARTIFACT_SCORE_FIELD_NUMBER = 18;
    public static final int MINIMUM_YAW_PITCH_L2_NORM_FRACTION_FIELD_NUMBER = 19;
    public static final int MISSING_PARALLAX_LOSS_BETA_FIELD_NUMBER = 6;
    public static final int MISSING_PARALLAX_LOSS_WEIGHT_FIELD_NUMBER = 7;
    public static final int ONLY_ALLOW_DOWNWARD_PITCH_TRAJECTORIES_FIELD_NUMBER = 20;
    private static volatile Parser PARSER;
    public static final int REMOVE_ARTIFACT_OUTLIERS_KERNEL_SIZE_FIELD_NUMBER = 3;
    private static final AnimationProto$OptimizationLossParameters DEFAULT_INSTANCE = new AnimationProto$OptimizationLossParameters();
    private int bitField0_;
    private boolean computeArtifactsForBgMesh_;
    private float inpaintingLossWeight_;
    private float inpaintingMinDistanceZeroAlpha_;
    private int minimumPerPixelArtifactScore_;
    private float minimumYawPitchL2NormFraction_;
    private float missingParallaxLossWeight_;
    private boolean onlyAllowDownwardPitchTrajectories_;
    private int errorMetricResolution_ = 384;
    private int fillArtifactHolesKernelSize_ = 3;
    private int removeArtifactOutliersKernelSize_ = 3;
    private float artifactExponentScaleFactor_ = 0.5f;
    private float maxDistanceToArtifactBoundary_ = 10.0f;
    private float highPriorityArtifactLossWeight_ = 100.0f;
    private float mediumPriorityArtifactLossWeight_ = 45.0f;
    private float lowPriorityArtifactLossWeight_ = 40.0f;
    private float maximumPermissibleArtifactLoss_ = 4.5f;
    private float artifactLossWeight_ = 1.0f;
    private float missingParallaxLossBeta_ = 0.25f;
    private float inpaintingExponentScaleFactor_ = 1.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$OptimizationLossParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$OptimizationLossParameters.class) {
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
                return new AnimationProto$OptimizationLossParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0013\0\u0001\u0002\u0016\u0013\0\0\0\u0002\u1004\u0001\u0003\u1004\u0002\u0005\u1001\u000b\u0006\u1001\f\u0007\u1001\r\b\u1001\u0004\t\u1001\u0005\n\u1001\u0006\u000b\u1001\u0007\f\u1001\b\u000e\u1001\u000f\u000f\u1001\u0010\u0010\u1001\u0011\u0011\u1001\t\u0012\u1004\u0003\u0013\u1001\u000e\u0014\u1007\u0012\u0015\u1007\n\u0016\u1004\0", new Object[]{"bitField0_", "fillArtifactHolesKernelSize_", "removeArtifactOutliersKernelSize_", "artifactLossWeight_", "missingParallaxLossBeta_", "missingParallaxLossWeight_", "artifactExponentScaleFactor_", "maxDistanceToArtifactBoundary_", "highPriorityArtifactLossWeight_", "mediumPriorityArtifactLossWeight_", "lowPriorityArtifactLossWeight_", "inpaintingExponentScaleFactor_", "inpaintingMinDistanceZeroAlpha_", "inpaintingLossWeight_", "maximumPermissibleArtifactLoss_", "minimumPerPixelArtifactScore_", "minimumYawPitchL2NormFraction_", "onlyAllowDownwardPitchTrajectories_", "computeArtifactsForBgMesh_", "errorMetricResolution_"});
        }
        return (byte) 1;
    }
}
