package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$AnimationDiagnosticOutput extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANIMATION_PARAMETERS_FIELD_NUMBER = 1;
    public static final int CANDIDATE_END_VIEWS_FIELD_NUMBER = 3;
    public static final int CANDIDATE_START_VIEWS_FIELD_NUMBER = 2;
    public static final int FINAL_ARTIFACT_LOSS_FIELD_NUMBER = 16;
    public static final int FINAL_END_VIEW_FIELD_NUMBER = 18;
    public static final int FINAL_KEYFRAMED_CAMERA_RIG_PARAMETERS_FIELD_NUMBER = 15;
    public static final int FINAL_MEAN_CLIP_SPACE_FLOW_FIELD_NUMBER = 8;
    public static final int FINAL_START_VIEW_FIELD_NUMBER = 17;
    public static final int INPUT_TEXEL_TO_OUTPUT_PIXEL_RATIO_AROUND_ANCHOR_POINT_FIELD_NUMBER = 12;
    public static final int LARGEST_OUTPUT_FACE_GROWTH_FACTOR_FIELD_NUMBER = 14;
    public static final int LARGEST_OUTPUT_FACE_SIZE_FIELD_NUMBER = 13;
    public static final int PARALLAX_SCORE_FROM_HOMOGRAPHY_ERROR_FIELD_NUMBER = 9;
    private static volatile Parser PARSER;
    public static final int POST_FRAMING_FOV_RATIO_FIELD_NUMBER = 19;
    public static final int POST_FRAMING_MEAN_CLIP_SPACE_FLOW_FIELD_NUMBER = 7;
    public static final int SELECTED_ANCHOR_POINT_IN_OUTPUT_UV_FIELD_NUMBER = 20;
    public static final int SEMANTIC_PROPERTIES_VISUALIZATION_IMAGE_FIELD_NUMBER = 11;
    public static final int TRAJECTORY_END_INDEX_FIELD_NUMBER = 5;
    public static final int TRAJECTORY_QUALITY_LOSS_FIELD_NUMBER = 6;
    public static final int TRAJECTORY_START_INDEX_FIELD_NUMBER = 4;
    public static final int TRAJECTORY_VIEWS_FIELD_NUMBER = 10;
    private static final AnimationProto$AnimationDiagnosticOutput DEFAULT_INSTANCE = new AnimationProto$AnimationDiagnosticOutput();
    private AnimationProto$AnimationParameters animationParameters_;
    private int bitField0_;
    private float finalArtifactLoss_;
    private AnimationProto$AnimationDiagnosticsForCandidateView finalEndView_;
    private AnimationProto$KeyframePairParameters finalKeyframedCameraRigParameters_;
    private float finalMeanClipSpaceFlow_;
    private AnimationProto$AnimationDiagnosticsForCandidateView finalStartView_;
    private float inputTexelToOutputPixelRatioAroundAnchorPoint_;
    private float largestOutputFaceGrowthFactor_;
    private float largestOutputFaceSize_;
    private float parallaxScoreFromHomographyError_;
    private float postFramingFovRatio_;
    private float postFramingMeanClipSpaceFlow_;
    private BaseProto$Vector2 selectedAnchorPointInOutputUv_;
    private BaseProto$Image semanticPropertiesVisualizationImage_;
    private int trajectoryEndIndex_;
    private float trajectoryQualityLoss_;
    private int trajectoryStartIndex_;
    private Internal.ProtobufList candidateStartViews_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList candidateEndViews_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList trajectoryViews_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$AnimationDiagnosticOutput.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$AnimationDiagnosticOutput.class) {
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
                return new AnimationProto$AnimationDiagnosticOutput();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0014\0\u0001\u0001\u0014\u0014\0\u0003\0\u0001\u1009\0\u0002\u001b\u0003\u001b\u0004\u1004\u0002\u0005\u1004\u0003\u0006\u1001\u0004\u0007\u1001\u0005\b\u1001\u0006\t\u1001\b\n\u001b\u000b\u1009\n\f\u1001\t\r\u1001\u000b\u000e\u1001\f\u000f\u1009\r\u0010\u1001\u000e\u0011\u1009\u000f\u0012\u1009\u0010\u0013\u1001\u0007\u0014\u1009\u0001", new Object[]{"bitField0_", "animationParameters_", "candidateStartViews_", AnimationProto$AnimationDiagnosticsForCandidateView.class, "candidateEndViews_", AnimationProto$AnimationDiagnosticsForCandidateView.class, "trajectoryStartIndex_", "trajectoryEndIndex_", "trajectoryQualityLoss_", "postFramingMeanClipSpaceFlow_", "finalMeanClipSpaceFlow_", "parallaxScoreFromHomographyError_", "trajectoryViews_", AnimationProto$AnimationDiagnosticsForTrajectoryView.class, "semanticPropertiesVisualizationImage_", "inputTexelToOutputPixelRatioAroundAnchorPoint_", "largestOutputFaceSize_", "largestOutputFaceGrowthFactor_", "finalKeyframedCameraRigParameters_", "finalArtifactLoss_", "finalStartView_", "finalEndView_", "postFramingFovRatio_", "selectedAnchorPointInOutputUv_"});
        }
        return (byte) 1;
    }
}
