package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by four message types: classId is 0 for requests, 1 for camera pair paths, 2 for camera
 * parameters and 3 for responses. Every setter casts to the request type, so only id 0 may call
 * them.
 */
public final class MobileProto$EffectGenerationRequest$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public final void addAllRenderingSize(Iterable values) {
    // copyOnWrite runs first so that changes never reach an already built message or the default
    // instance.
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).addAllRenderingSize$1(values);
  }
  public final void setCinematographyPresetName() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setCinematographyPresetName$1();
  }
  public final void setGeometryPresetName() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setGeometryPresetName$1();
  }
  public final void setInputImage(BaseProto$Image value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setInputImage$1(value);
  }
  public final void setForceAnimationGeneration() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setForceAnimationGeneration$1();
  }
  public final void setForceGeometryGeneration() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setForceGeometryGeneration$1();
  }
  public final void setStoreDisparityImage() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setStoreDisparityImage$1();
  }
  public final void setStoreSegmentationMask() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setStoreSegmentationMask$1();
  }
  /**
   * Marks the field as set while storing false.
   */
  public final void setBackgroundTextureIncludeInpaintingOnly() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).setBackgroundTextureIncludeInpaintingOnly$1();
  }

  // Identifies which message type this shared builder class was created for.
  public final byte classId;

  public MobileProto$EffectGenerationRequest$Builder(GeneratedMessageLite defaultInstance, byte id) {
    super(defaultInstance);
    classId = id;
  }

}
