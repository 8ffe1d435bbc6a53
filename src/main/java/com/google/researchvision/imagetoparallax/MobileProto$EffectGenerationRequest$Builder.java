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
    ((MobileProto$EffectGenerationRequest) instance).applyAllRenderingSize(values);
  }
  public final void setCinematographyPresetName() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyCinematographyPresetName();
  }
  public final void setGeometryPresetName() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyGeometryPresetName();
  }
  public final void setInputImage(BaseProto$Image value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyInputImage(value);
  }
  public final void setForceAnimationGeneration() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyForceAnimationGeneration();
  }
  public final void setForceGeometryGeneration() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyForceGeometryGeneration();
  }
  public final void setStoreDisparityImage() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyStoreDisparityImage();
  }
  public final void setStoreSegmentationMask() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyStoreSegmentationMask();
  }
  /**
   * Marks the field as set while storing false.
   */
  public final void setBackgroundTextureIncludeInpaintingOnly() {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) instance).applyBackgroundTextureIncludeInpaintingOnly();
  }

  // Identifies which message type this shared builder class was created for.
  public final byte classId;

  public MobileProto$EffectGenerationRequest$Builder(GeneratedMessageLite defaultInstance, byte id) {
    super(defaultInstance);
    classId = id;
  }

}
