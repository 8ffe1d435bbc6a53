package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry$InpaintingParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ADDITIONAL_DILATION_FOR_HAIR_FIELD_NUMBER = 9;
    public static final int ALPHA_OVERRIDE_DETECTION_MIN_OVERLAP_SIZE_FIELD_NUMBER = 8;
    public static final int ALPHA_OVERRIDE_DETECTION_RADIUS_FIELD_NUMBER = 7;
    public static final int ALPHA_OVERRIDE_RADIUS_PIXELS_FIELD_NUMBER = 6;
    public static final int DILATION_RADIUS_FIELD_NUMBER = 4;
    public static final int EXCLUSION_STRIP_WIDTH_FIELD_NUMBER = 5;
    public static final int MAX_RESOLUTION_FIELD_NUMBER = 2;
    public static final int RADIUS_PIXELS_FIELD_NUMBER = 3;
    public static final int STRATEGY_FIELD_NUMBER = 1;
    private static final Geometry$InpaintingParameters DEFAULT_INSTANCE = new Geometry$InpaintingParameters();
    private static volatile Parser PARSER;
    private int additionalDilationForHair_;
    private float alphaOverrideRadiusPixels_;
    private int bitField0_;
    private int dilationRadius_;
    private int maxResolution_;
    private float radiusPixels_;
    private int strategy_ = 1;
    private int exclusionStripWidth_ = 10;
    private float alphaOverrideDetectionRadius_ = 10.0f;
    private int alphaOverrideDetectionMinOverlapSize_ = 100;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$InpaintingParameters.class, DEFAULT_INSTANCE);
    }

    public Geometry$InpaintingParameters() {
        this.maxResolution_ = 2000;
        this.radiusPixels_ = 80.0f;
        this.dilationRadius_ = 3;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "strategy_", Geometry$InpaintingParameters$InpaintingStrategy$InpaintingStrategyVerifier.INSTANCE, "maxResolution_", "radiusPixels_", "dilationRadius_", "exclusionStripWidth_", "alphaOverrideRadiusPixels_", "alphaOverrideDetectionRadius_", "alphaOverrideDetectionMinOverlapSize_", "additionalDilationForHair_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u1004\u0001\u0003\u1001\u0002\u0004\u1004\u0003\u0005\u1004\u0005\u0006\u1001\u0006\u0007\u1001\u0007\b\u1004\b\t\u1004\u0004", objects);
            case 3:
                return new Geometry$InpaintingParameters();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$InpaintingParameters.class) {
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
