package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.researchvision.imagetoparallax.BaseProto$Image;
import com.google.researchvision.imagetoparallax.BaseProto$TexturedMesh;

public final class Geometry$GeometryDiagnosticOutput extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DIAGNOSTIC_TWO_LAYER_IMAGES_FIELD_NUMBER = 15;
    public static final int ESTIMATED_DISPARITY_IMAGE_FIELD_NUMBER = 4;
    public static final int FILTERED_DISPARITY_IMAGE_FIELD_NUMBER = 8;
    public static final int GEOMETRY_PARAMETERS_FIELD_NUMBER = 1;
    public static final int HUMAN_SEGMENTATION_MASK_FIELD_NUMBER = 5;
    public static final int IMAGE_VERTICAL_FOV_DEGREES_FIELD_NUMBER = 17;
    public static final int INSTANCE_MASKS_CORRECTED_DISPARITY_IMAGE_FIELD_NUMBER = 6;
    public static final int LARGEST_DISPARITY_CHANGE_AS_FRACTION_OF_MASK_AREA_FIELD_NUMBER = 3;
    public static final int MAXIMUM_DISPARITY_GRADIENT_MAGNITUDE_FIELD_NUMBER = 2;
    public static final int MESHES_FIELD_NUMBER = 14;
    public static final int MULTIPLE_PASS_DISPARITY_FIELD_NUMBER = 16;
    public static final int RGB_IMAGE_AT_REFINEMENT_RESOLUTION_FIELD_NUMBER = 7;
    public static final int TWO_LAYER_BACKGROUND_DISPARITY_FIELD_NUMBER = 9;
    public static final int TWO_LAYER_BACKGROUND_RGB_FIELD_NUMBER = 11;
    public static final int TWO_LAYER_FOREGROUND_ALPHA_FIELD_NUMBER = 13;
    public static final int TWO_LAYER_FOREGROUND_DISPARITY_FIELD_NUMBER = 10;
    private static final Geometry$GeometryDiagnosticOutput DEFAULT_INSTANCE = new Geometry$GeometryDiagnosticOutput();
    private static volatile Parser PARSER;
    private int bitField0_;
    private Geometry$DiagnosticTwoLayerImages diagnosticTwoLayerImages_;
    private BaseProto$Image estimatedDisparityImage_;
    private Geometry$GeometryParameters geometryParameters_;
    private float imageVerticalFovDegrees_;
    private Internal.ProtobufList meshes_ = emptyProtobufList();
    private float largestDisparityChangeAsFractionOfMaskArea_;
    private BaseProto$Image humanSegmentationMask_;
    private BaseProto$Image instanceMasksCorrectedDisparityImage_;
    private BaseProto$Image filteredDisparityImage_;
    private BaseProto$Image twoLayerBackgroundDisparity_;
    private BaseProto$Image twoLayerForegroundDisparity_;
    private BaseProto$Image twoLayerBackgroundRgb_;
    private BaseProto$Image twoLayerForegroundAlpha_;
    private float maximumDisparityGradientMagnitude_;
    private BaseProto$Image rgbImageAtRefinementResolution_;
    private BaseProto$Image multiplePassDisparity_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$GeometryDiagnosticOutput.class, DEFAULT_INSTANCE);
    }

    public Geometry$GeometryDiagnosticOutput() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "geometryParameters_", "maximumDisparityGradientMagnitude_", "largestDisparityChangeAsFractionOfMaskArea_", "estimatedDisparityImage_", "humanSegmentationMask_", "instanceMasksCorrectedDisparityImage_", "rgbImageAtRefinementResolution_", "filteredDisparityImage_", "twoLayerBackgroundDisparity_", "twoLayerForegroundDisparity_", "twoLayerBackgroundRgb_", "twoLayerForegroundAlpha_", "meshes_", BaseProto$TexturedMesh.class, "diagnosticTwoLayerImages_", "multiplePassDisparity_", "imageVerticalFovDegrees_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0010\u0000\u0001\u0001\u0011\u0010\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1001\u0002\u0003\u1001\u0003\u0004\u1009\u0004\u0005\u1009\u0006\u0006\u1009\u0007\u0007\u1009\b\b\u1009\t\t\u1009\n\n\u1009\u000b\u000b\u1009\f\r\u1009\r\u000e\u001b\u000f\u1009\u000e\u0010\u1009\u0005\u0011\u1001\u0001", objects);
            case 3:
                return new Geometry$GeometryDiagnosticOutput();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$GeometryDiagnosticOutput.class) {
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
