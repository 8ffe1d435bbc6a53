package com.google.researchvision.imagetoparallax;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import fenredex.image_to_parallax.Geometry$GeometryDiagnosticOutput;

public final class MobileProto$EffectGenerationResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ANIMATION_DIAGNOSTIC_OUTPUT_FIELD_NUMBER = 4;
    public static final int CAMERA_PATH_FIELD_NUMBER = 2;
    public static final int DISPARITY_IMAGE_FIELD_NUMBER = 7;
    public static final int GENERATION_FAILURES_FIELD_NUMBER = 3;
    public static final int GEOMETRY_DIAGNOSTIC_OUTPUT_FIELD_NUMBER = 5;
    public static final int MESHES_FIELD_NUMBER = 1;
    private static final MobileProto$EffectGenerationResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SEGMENTATION_MASK_FIELD_NUMBER = 6;
    private Internal.ProtobufList cameraPath_ = emptyProtobufList();
    private Internal.ProtobufList animationDiagnosticOutput_ = emptyProtobufList();
    private int bitField0_;
    private BaseProto$Image disparityImage_;
    private Internal.ProtobufList generationFailures_ = emptyProtobufList();
    private Geometry$GeometryDiagnosticOutput geometryDiagnosticOutput_;
    private Internal.ProtobufList meshes_ = emptyProtobufList();
    private BaseProto$Image segmentationMask_;

    static {
        MobileProto$EffectGenerationResponse defaultInstance = new MobileProto$EffectGenerationResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MobileProto$EffectGenerationResponse.class, defaultInstance);
    }

    public static MobileProto$EffectGenerationResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) {
        try {
            return (MobileProto$EffectGenerationResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final BaseProto$Image getSegmentationMask() {
        BaseProto$Image obj = this.segmentationMask_;
        if (obj == null) {
            obj = BaseProto$Image.getDefaultInstance();
        }
        return obj;
    }

    public final BaseProto$Image getDisparityImage() {
        BaseProto$Image obj = this.disparityImage_;
        if (obj == null) {
            obj = BaseProto$Image.getDefaultInstance();
        }
        return obj;
    }

    public final java.util.List<BaseProto$TexturedMesh> getMeshesList() {
        return this.meshes_;
    }

    public final java.util.List<MobileProto$AnchorBasedCameraPairPath> getCameraPathList() {
        return this.cameraPath_;
    }

    public final int getCameraPathCount() {
        return this.cameraPath_.size();
    }

    public final MobileProto$AnchorBasedCameraPairPath getCameraPath(int index) {
        return (MobileProto$AnchorBasedCameraPairPath) this.cameraPath_.get(index);
    }

    public final java.util.List<BaseProto$ShotGenerationFailure> getGenerationFailuresList() {
        return this.generationFailures_;
    }

    public final boolean hasSegmentationMask() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasDisparityImage() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{"bitField0_", "meshes_", BaseProto$TexturedMesh.class, "cameraPath_", MobileProto$AnchorBasedCameraPairPath.class, "generationFailures_", BaseProto$ShotGenerationFailure.class, "animationDiagnosticOutput_", AnimationProto$AnimationDiagnosticOutput.class, "geometryDiagnosticOutput_", "segmentationMask_", "disparityImage_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0001\u0007\u0007\0\u0004\0\u0001\u001b\u0002\u001b\u0003\u001b\u0004\u001b\u0005\u1009\0\u0006\u1009\u0001\u0007\u1009\u0002", objects);
            case 3:
                return new MobileProto$EffectGenerationResponse();
            case 4:
                return new MobileProto$EffectGenerationRequest$Builder(DEFAULT_INSTANCE, (byte) 3);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MobileProto$EffectGenerationResponse.class) {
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

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
