package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Geometry$InstanceMaskIntegrationParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BOUNDARY_BLUR_SIGMA_FIELD_NUMBER = 6;
    public static final int BOX_BOUNDARY_FEATHERING_PIXELS_FIELD_NUMBER = 8;
    public static final int FLOOD_FILL_DISCARD_FRACTION_FIELD_NUMBER = 5;
    public static final int FLOOD_FILL_THRESHOLD_FIELD_NUMBER = 4;
    public static final int INTEGRATION_RESOLUTION_FIELD_NUMBER = 1;
    public static final int LARGE_DISPARITY_CHANGE_THRESHOLD_FIELD_NUMBER = 9;
    public static final int MASK_THRESHOLD_FIELD_NUMBER = 2;
    public static final int MAX_NUM_COMPONENTS_FIELD_NUMBER = 7;
    public static final int MIN_COMPONENT_AREA_FRACTION_FIELD_NUMBER = 3;
    private static final Geometry$InstanceMaskIntegrationParameters DEFAULT_INSTANCE = new Geometry$InstanceMaskIntegrationParameters();
    private static volatile Parser PARSER;
    private int bitField0_;
    private int integrationResolution_ = 400;
    private int maskThreshold_ = 128;
    private int maxNumComponents_ = 10;
    private float minComponentAreaFraction_ = 0.25f;
    private float floodFillThreshold_ = 0.02f;
    private float floodFillDiscardFraction_ = 0.1f;
    private float largeDisparityChangeThreshold_ = 0.2f;
    private float boundaryBlurSigma_ = 0.8f;
    private float boxBoundaryFeatheringPixels_ = 10.0f;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$InstanceMaskIntegrationParameters.class, DEFAULT_INSTANCE);
    }

    public Geometry$InstanceMaskIntegrationParameters() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "integrationResolution_", "maskThreshold_", "minComponentAreaFraction_", "floodFillThreshold_", "floodFillDiscardFraction_", "boundaryBlurSigma_", "maxNumComponents_", "boxBoundaryFeatheringPixels_", "largeDisparityChangeThreshold_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1001\u0003\u0004\u1001\u0004\u0005\u1001\u0005\u0006\u1001\u0007\u0007\u1004\u0002\b\u1001\b\t\u1001\u0006", objects);
            case 3:
                return new Geometry$InstanceMaskIntegrationParameters();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$InstanceMaskIntegrationParameters.class) {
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
