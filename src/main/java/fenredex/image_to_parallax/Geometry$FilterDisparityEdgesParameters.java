package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry$FilterDisparityEdgesParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int APPLY_MEDIAN_FILTER_FIELD_NUMBER = 5;
    public static final int GAUSSIAN_SIGMA_FIELD_NUMBER = 6;
    public static final int GAUSSIAN_SIGMA_SCALE_EXPONENT_FIELD_NUMBER = 12;
    public static final int NUM_PYRAMID_LEVELS_FIELD_NUMBER = 7;
    public static final int NUM_THREADS_FIELD_NUMBER = 13;
    public static final int PYRAMID_RATIO_FIELD_NUMBER = 8;
    public static final int PYRAMID_SMOOTHNESS_FIELD_NUMBER = 9;
    public static final int SELECTION_WEIGHT_FRACTION_FIELD_NUMBER = 4;
    public static final int SIGMA_COLOR_FIELD_NUMBER = 3;
    public static final int SIGMA_COLOR_SCALE_EXPONENT_FIELD_NUMBER = 11;
    public static final int SIGMA_PIXELS_FIELD_NUMBER = 2;
    public static final int SIGMA_PIXELS_SCALE_EXPONENT_FIELD_NUMBER = 10;
    public static final int SQUARED_GRADIENT_THRESHOLD_FIELD_NUMBER = 1;
    private static final Geometry$FilterDisparityEdgesParameters DEFAULT_INSTANCE = new Geometry$FilterDisparityEdgesParameters();
    private static volatile Parser PARSER;
    private boolean applyMedianFilter_;
    private int bitField0_;
    private float gaussianSigmaScaleExponent_ = 1.0f;
    private float gaussianSigma_ = 1.0f;
    private int numPyramidLevels_ = 1;
    private int numThreads_ = 1;
    private float pyramidRatio_ = 0.5f;
    private float pyramidSmoothness_ = 1.0f;
    private float selectionWeightFraction_ = 0.8f;
    private float sigmaColorScaleExponent_;
    private float sigmaColor_ = 100.0f;
    private float sigmaPixelsScaleExponent_ = 1.0f;
    private float sigmaPixels_ = 3.0f;
    private float squaredGradientThreshold_ = 5.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$FilterDisparityEdgesParameters.class, DEFAULT_INSTANCE);
    }

    public Geometry$FilterDisparityEdgesParameters() {
        this.applyMedianFilter_ = true;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "squaredGradientThreshold_", "sigmaPixels_", "sigmaColor_", "selectionWeightFraction_", "applyMedianFilter_", "gaussianSigma_", "numPyramidLevels_", "pyramidRatio_", "pyramidSmoothness_", "sigmaPixelsScaleExponent_", "sigmaColorScaleExponent_", "gaussianSigmaScaleExponent_", "numThreads_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\r\u0000\u0001\u0001\r\r\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1007\u0004\u0006\u1001\u0005\u0007\u1004\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\u000b\u1001\n\f\u1001\u000b\r\u1004\f", objects);
            case 3:
                return new Geometry$FilterDisparityEdgesParameters();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$FilterDisparityEdgesParameters.class) {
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
