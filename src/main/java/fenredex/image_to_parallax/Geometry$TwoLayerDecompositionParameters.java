package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry$TwoLayerDecompositionParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BACKGROUND_GEOMETRY_RESOLUTION_FIELD_NUMBER = 7;
    public static final int CONTOUR_EXTENSION_THRESHOLD_FIELD_NUMBER = 2;
    public static final int FOREGROUND_ALPHA_EXPONENT_SCALE_FACTOR_FIELD_NUMBER = 9;
    public static final int FOREGROUND_ALPHA_TRANSPARENCY_WIDTH_FIELD_NUMBER = 13;
    public static final int FOREGROUND_DISPARITY_DILATION_ITERATIONS_FIELD_NUMBER = 12;
    public static final int FOREGROUND_GEOMETRY_RESOLUTION_FIELD_NUMBER = 6;
    public static final int INPAINTING_PARAMS_FIELD_NUMBER = 11;
    public static final int LOW_RES_PROCESSING_SCALE_FACTOR_FIELD_NUMBER = 15;
    public static final int MIN_COUNTOUR_LENGTH_FIELD_NUMBER = 14;
    public static final int SQUARED_GRADIENT_THRESHOLD_FIELD_NUMBER = 1;
    private static final Geometry$TwoLayerDecompositionParameters DEFAULT_INSTANCE = new Geometry$TwoLayerDecompositionParameters();
    private static volatile Parser PARSER;
    private int backgroundGeometryResolution_;
    private float contourExtensionThreshold_;
    private float foregroundAlphaExponentScaleFactor_;
    private float foregroundAlphaTransparencyWidth_;
    private int foregroundDisparityDilationIterations_;
    private int foregroundGeometryResolution_;
    private Geometry$InpaintingParameters inpaintingParams_;
    private float lowResProcessingScaleFactor_;
    private int minCountourLength_;
    private float squaredGradientThreshold_;
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$TwoLayerDecompositionParameters.class, DEFAULT_INSTANCE);
    }

    public Geometry$TwoLayerDecompositionParameters() {
        this.bitField0_ = 0;
        this.foregroundGeometryResolution_ = 400;
        this.backgroundGeometryResolution_ = 200;
        this.squaredGradientThreshold_ = 2.0f;
        this.contourExtensionThreshold_ = 0.6f;
        this.minCountourLength_ = 50;
        this.foregroundDisparityDilationIterations_ = 5;
        this.foregroundAlphaTransparencyWidth_ = 12.0f;
        this.foregroundAlphaExponentScaleFactor_ = 0.5f;
        this.lowResProcessingScaleFactor_ = 1.0f;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "squaredGradientThreshold_", "contourExtensionThreshold_", "foregroundGeometryResolution_", "backgroundGeometryResolution_", "foregroundAlphaExponentScaleFactor_", "inpaintingParams_", "foregroundDisparityDilationIterations_", "foregroundAlphaTransparencyWidth_", "minCountourLength_", "lowResProcessingScaleFactor_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\u0000\u0001\u0001\u000f\n\u0000\u0000\u0000\u0001\u1001\u0002\u0002\u1001\u0003\u0006\u1004\u0000\u0007\u1004\u0001\t\u1001\u0007\u000b\u1009\b\f\u1004\u0005\r\u1001\u0006\u000e\u1004\u0004\u000f\u1001\t", objects);
            case 3:
                return new Geometry$TwoLayerDecompositionParameters();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$TwoLayerDecompositionParameters.class) {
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
