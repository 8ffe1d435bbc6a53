package com.google.researchvision.imagetoparallax;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MobileProto$EffectGenerationRequest extends GeneratedMessageLite<MobileProto$EffectGenerationRequest, MobileProto$EffectGenerationRequest$Builder<MobileProto$EffectGenerationRequest>> implements MessageLiteOrBuilder {
    public static final int BACKGROUND_TEXTURE_INCLUDE_INPAINTING_ONLY_FIELD_NUMBER = 12;
    public static final int CINEMATOGRAPHY_PRESET_NAME_FIELD_NUMBER = 5;
    public static final int FORCE_ANIMATION_GENERATION_FIELD_NUMBER = 3;
    public static final int FORCE_GEOMETRY_GENERATION_FIELD_NUMBER = 2;
    public static final int GEOMETRY_PRESET_NAME_FIELD_NUMBER = 4;
    public static final int IMAGE_VERTICAL_FOV_DEGREES_FIELD_NUMBER = 7;
    public static final int INPUT_IMAGE_FIELD_NUMBER = 1;
    private static final MobileProto$EffectGenerationRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RENDERING_SIZE_FIELD_NUMBER = 6;
    public static final int STORE_DETAILED_ANIMATION_DIAGNOSTICS_FIELD_NUMBER = 8;
    public static final int STORE_DETAILED_GEOMETRY_DIAGNOSTICS_FIELD_NUMBER = 9;
    public static final int STORE_DISPARITY_IMAGE_FIELD_NUMBER = 11;
    public static final int STORE_SEGMENTATION_MASK_FIELD_NUMBER = 10;
    private boolean backgroundTextureIncludeInpaintingOnly_;
    private int bitField0_;
    private String cinematographyPresetName_ = "";
    private boolean forceAnimationGeneration_;
    private boolean forceGeometryGeneration_;
    private String geometryPresetName_ = "";
    private BaseProto$Image inputImage_;
    private float imageVerticalFovDegrees_ = 60.0f;
    private boolean storeDetailedAnimationDiagnostics_;
    private boolean storeDetailedGeometryDiagnostics_;
    private boolean storeDisparityImage_;
    private boolean storeSegmentationMask_;
    private Internal.ProtobufList renderingSize_ = emptyProtobufList();

    static {
        MobileProto$EffectGenerationRequest defaultInstance = new MobileProto$EffectGenerationRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MobileProto$EffectGenerationRequest.class, defaultInstance);
    }

    public static MobileProto$EffectGenerationRequest$Builder<MobileProto$EffectGenerationRequest> newBuilder() {
        return (MobileProto$EffectGenerationRequest$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setInputImage$1(BaseProto$Image value) {
        this.inputImage_ = value;
        this.bitField0_ |= 1;
    }

    public final void setForceGeometryGeneration$1(boolean value) {
        this.bitField0_ |= 4;
        this.forceGeometryGeneration_ = value;
    }

    public final void setForceAnimationGeneration$1(boolean value) {
        this.bitField0_ |= 8;
        this.forceAnimationGeneration_ = value;
    }

    public final void setGeometryPresetName$1(String value) {
        this.bitField0_ |= 16;
        this.geometryPresetName_ = value;
    }

    public final void setCinematographyPresetName$1(String value) {
        this.bitField0_ |= 32;
        this.cinematographyPresetName_ = value;
    }

    public final void addAllRenderingSize$1(Iterable values) {
        Internal.ProtobufList protobufList = this.renderingSize_;
        if (!protobufList.isModifiable()) {
            this.renderingSize_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
        AbstractMessageLite.addAll(values, this.renderingSize_);
    }

    public final void setStoreSegmentationMask$1(boolean value) {
        this.bitField0_ |= 256;
        this.storeSegmentationMask_ = value;
    }

    public final void setStoreDisparityImage$1(boolean value) {
        this.bitField0_ |= 512;
        this.storeDisparityImage_ = value;
    }

    public final void setBackgroundTextureIncludeInpaintingOnly$1(boolean value) {
        this.bitField0_ |= 1024;
        this.backgroundTextureIncludeInpaintingOnly_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{"bitField0_", "inputImage_", "forceGeometryGeneration_", "forceAnimationGeneration_", "geometryPresetName_", "cinematographyPresetName_", "renderingSize_", BaseProto$Vector2.class, "imageVerticalFovDegrees_", "storeDetailedAnimationDiagnostics_", "storeDetailedGeometryDiagnostics_", "storeSegmentationMask_", "storeDisparityImage_", "backgroundTextureIncludeInpaintingOnly_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\0\u0001\u0001\f\f\0\u0001\0\u0001\u1009\0\u0002\u1007\u0002\u0003\u1007\u0003\u0004\u1008\u0004\u0005\u1008\u0005\u0006\u001b\u0007\u1001\u0001\b\u1007\u0006\t\u1007\u0007\n\u1007\b\u000b\u1007\t\f\u1007\n", objects);
            case 3:
                return new MobileProto$EffectGenerationRequest();
            case 4:
                return new MobileProto$EffectGenerationRequest$Builder(DEFAULT_INSTANCE, (byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MobileProto$EffectGenerationRequest.class) {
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
