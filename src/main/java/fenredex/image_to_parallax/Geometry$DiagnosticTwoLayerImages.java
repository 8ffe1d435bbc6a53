package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.researchvision.imagetoparallax.BaseProto$Image;

public final class Geometry$DiagnosticTwoLayerImages extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ALPHA_OVERRIDE_MASK_FIELD_NUMBER = 4;
    public static final int DISPARITY_EDGE_MASK_FIELD_NUMBER = 1;
    public static final int INPAINTED_MASK_FIELD_NUMBER = 3;
    public static final int NEAR_JUNCTIONS_MASK_FIELD_NUMBER = 2;
    private static final Geometry$DiagnosticTwoLayerImages DEFAULT_INSTANCE = new Geometry$DiagnosticTwoLayerImages();
    private static volatile Parser PARSER = null;
    private BaseProto$Image alphaOverrideMask_;
    private int bitField0_;
    private BaseProto$Image disparityEdgeMask_;
    private BaseProto$Image inpaintedMask_;
    private BaseProto$Image nearJunctionsMask_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry$DiagnosticTwoLayerImages.class, DEFAULT_INSTANCE);
    }

    public Geometry$DiagnosticTwoLayerImages() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "disparityEdgeMask_", "nearJunctionsMask_", "inpaintedMask_", "alphaOverrideMask_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", objects);
            case 3:
                return new Geometry$DiagnosticTwoLayerImages();
            case 4:
                return new Geometry$GeometryParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Geometry$DiagnosticTwoLayerImages.class) {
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
