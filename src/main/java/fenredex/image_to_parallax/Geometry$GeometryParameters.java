package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry$GeometryParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int APPROXIMATION_THRESHOLD_IN_DISPARITY_FIELD_NUMBER = 3;
    public static final int DISPARITY_FILTERING_PARAMS_FIELD_NUMBER = 4;
    public static final int GAUSSIAN_SIGMA_AT_ESTIMATOR_RESOLUTION_FIELD_NUMBER = 12;
    public static final int IMAGE_PRE_BLUR_SIGMA_FIELD_NUMBER = 14;
    public static final int INTEGRATE_ADDITIONAL_INFERENCES_OF_CROPS_FIELD_NUMBER = 15;
    public static final int MASK_INTEGRATION_FOR_REJECTION_ONLY_FIELD_NUMBER = 13;
    public static final int MASK_INTEGRATION_PARAMS_FIELD_NUMBER = 10;
    public static final int MAX_DEPTH_FIELD_NUMBER = 18;
    public static final int MEDIAN_FILTER_AT_ESTIMATOR_RESOLUTION_FIELD_NUMBER = 2;
    public static final int MIN_DEPTH_FIELD_NUMBER = 17;
    public static final int REFINEMENT_RESOLUTION_FIELD_NUMBER = 1;
    public static final int REJECTION_MAX_DISPARITY_CHANGE_AS_FRACTION_OF_MASK_AREA_FIELD_NUMBER = 11;
    public static final int REJECTION_MIN_GRADIENT_MAGNITUDE_FIELD_NUMBER = 6;
    public static final int RESOLUTION_SCALE_FACTOR_FOR_ANIMATION_FIELD_NUMBER = 7;
    public static final int TWO_LAYER_DECOMPOSITION_PARAMS_FIELD_NUMBER = 5;
    public static final int VALIDATE_DISPARITY_RANGE_FIELD_NUMBER = 16;
    private static final Geometry$GeometryParameters DEFAULT_INSTANCE = new Geometry$GeometryParameters();
    private static volatile Parser PARSER;
    private int bitField0_;
    private Geometry$FilterDisparityEdgesParameters disparityFilteringParams_;
    private float gaussianSigmaAtEstimatorResolution_;
    private float imagePreBlurSigma_;
    private boolean integrateAdditionalInferencesOfCrops_;
    private boolean maskIntegrationForRejectionOnly_;
    private Geometry$InstanceMaskIntegrationParameters maskIntegrationParams_;
    private boolean medianFilterAtEstimatorResolution_ = true;
    private Geometry$TwoLayerDecompositionParameters twoLayerDecompositionParams_;
    private int refinementResolution_ = 800;
    private float rejectionMinGradientMagnitude_ = 0.5f;
    private float rejectionMaxDisparityChangeAsFractionOfMaskArea_ = 0.1f;
    private float approximationThresholdInDisparity_ = 0.001f;
    private float resolutionScaleFactorForAnimation_ = 0.25f;
    private boolean validateDisparityRange_ = true;
    private float minDepth_ = 1.0f;
    private float maxDepth_ = 100.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$GeometryParameters.class, DEFAULT_INSTANCE);
    }

    public Geometry$GeometryParameters() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "refinementResolution_", "medianFilterAtEstimatorResolution_", "approximationThresholdInDisparity_", "disparityFilteringParams_", "twoLayerDecompositionParams_", "rejectionMinGradientMagnitude_", "resolutionScaleFactorForAnimation_", "maskIntegrationParams_", "rejectionMaxDisparityChangeAsFractionOfMaskArea_", "gaussianSigmaAtEstimatorResolution_", "maskIntegrationForRejectionOnly_", "imagePreBlurSigma_", "integrateAdditionalInferencesOfCrops_", "validateDisparityRange_", "minDepth_", "maxDepth_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0010\u0000\u0001\u0001\u0012\u0010\u0000\u0000\u0000\u0001\u1004\u0006\u0002\u1007\u0001\u0003\u1001\u000b\u0004\u1009\u0007\u0005\u1009\b\u0006\u1001\t\u0007\u1001\f\n\u1009\u0003\u000b\u1001\n\f\u1001\u0002\r\u1007\u0004\u000e\u1001\u0000\u000f\u1007\u0005\u0010\u1007\r\u0011\u1001\u000e\u0012\u1001\u000f", objects);
            case 3:
                return new Geometry$GeometryParameters();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$GeometryParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
