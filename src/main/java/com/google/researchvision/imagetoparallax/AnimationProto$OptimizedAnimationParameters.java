package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnimationProto$OptimizedAnimationParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANCHOR_POINT_MIN_EDGE_DISTANCE_IN_UV_OUTPUT_UV_SPACE_FIELD_NUMBER = 16;
    public static final int ANCHOR_POINT_SHIFT_PARAMETERS_FIELD_NUMBER = 23;
    public static final int FIXED_DOLLY_VIEW_SAMPLING_PARAMETERS_FIELD_NUMBER = 1;
    public static final int FIXED_FACE_GROWTH_VIEW_SAMPLING_PARAMETERS_FIELD_NUMBER = 19;
    public static final int FORCE_SALIENCY_BASED_ANCHOR_SELECTION_FIELD_NUMBER = 25;
    public static final int FRAMING_RESOLUTION_FIELD_NUMBER = 24;
    public static final int LOSS_PARAMETERS_FIELD_NUMBER = 2;
    public static final int MAX_FACE_SIZE_AS_FRACTION_OF_OUTPUT_HEIGHT_FIELD_NUMBER = 18;
    public static final int MAX_MEAN_CLIP_SPACE_FLOW_FIELD_NUMBER = 15;
    public static final int MIN_INPUT_TEXEL_TO_OUTPUT_PIXEL_RATIO_AROUND_ANCHOR_POINT_FIELD_NUMBER = 3;
    public static final int MIN_MEAN_CLIP_SPACE_FLOW_FIELD_NUMBER = 14;
    public static final int MIN_PARALLAX_SCORE_FROM_HOMOGRAPHY_ERROR_FIELD_NUMBER = 17;
    public static final int NUMBER_OF_TIME_SAMPLES_FOR_FRAMING_FIELD_NUMBER = 9;
    private static volatile Parser PARSER;
    public static final int REDUCE_MEAN_CLIP_SPACE_FLOW_STRATEGY_FIELD_NUMBER = 20;
    private static final AnimationProto$OptimizedAnimationParameters DEFAULT_INSTANCE = new AnimationProto$OptimizedAnimationParameters();
    private AnimationProto$AnchorPointShiftParameters anchorPointShiftParameters_;
    private int bitField0_;
    private boolean forceSaliencyBasedAnchorSelection_;
    private AnimationProto$OptimizationLossParameters lossParameters_;
    private float minParallaxScoreFromHomographyError_;
    private Object oneofViewSamplingParameters_;
    private int reduceMeanClipSpaceFlowStrategy_;
    private int oneofViewSamplingParametersCase_ = 0;
    private float minMeanClipSpaceFlow_ = 0.04f;
    private float maxMeanClipSpaceFlow_ = 0.175f;
    private float maxFaceSizeAsFractionOfOutputHeight_ = 0.5f;
    private int numberOfTimeSamplesForFraming_ = 5;
    private int framingResolution_ = 192;
    private float anchorPointMinEdgeDistanceInUvOutputUvSpace_ = 0.15f;
    private float minInputTexelToOutputPixelRatioAroundAnchorPoint_ = 0.5f;

    static {
        GeneratedMessageLite.registerDefaultInstance(AnimationProto$OptimizedAnimationParameters.class, DEFAULT_INSTANCE);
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
                                synchronized (AnimationProto$OptimizedAnimationParameters.class) {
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
                return new AnimationProto$OptimizedAnimationParameters();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000e\u0001\u0001\u0001\u0019\u000e\0\0\0\u0001<\0\u0002\u1009\0\u0003\u1001\n\t\u1004\u0006\u000e\u1001\u0001\u000f\u1001\u0002\u0010\u1001\b\u0011\u1001\u0004\u0012\u1001\u0005\u0013<\0\u0014\u180c\u0003\u0017\u1009\t\u0018\u1004\u0007\u0019\u1007\u000b", new Object[]{"oneofViewSamplingParameters_", "oneofViewSamplingParametersCase_", "bitField0_", AnimationProto$FixedDollyViewSamplingParameters.class, "lossParameters_", "minInputTexelToOutputPixelRatioAroundAnchorPoint_", "numberOfTimeSamplesForFraming_", "minMeanClipSpaceFlow_", "maxMeanClipSpaceFlow_", "anchorPointMinEdgeDistanceInUvOutputUvSpace_", "minParallaxScoreFromHomographyError_", "maxFaceSizeAsFractionOfOutputHeight_", AnimationProto$FixedFaceGrowthViewSamplingParameters.class, "reduceMeanClipSpaceFlowStrategy_", AnimationProto$TimeRemapperParameters$TimeRemapperType$TimeRemapperTypeVerifier.INSTANCE$1, "anchorPointShiftParameters_", "framingResolution_", "forceSaliencyBasedAnchorSelection_"});
        }
        return (byte) 1;
    }
}
