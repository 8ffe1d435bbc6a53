/*
 * Builds an effect-generation request message by mutating a private copy of the message held in
 * the inherited instance field. Each setter calls copyOnWrite, forwards its argument to the
 * matching mutator on that message, and returns the builder so calls can be chained. The type
 * parameter M is the concrete message type, fixed when the builder is constructed together with a
 * one-byte id.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MobileProto$EffectGenerationRequest$Builder<M extends GeneratedMessageLite<M, MobileProto$EffectGenerationRequest$Builder<M>>>
    extends GeneratedMessageLite.Builder<M, MobileProto$EffectGenerationRequest$Builder<M>> implements MessageLiteOrBuilder {

  /**
   * Appends every element of values to the repeated rendering-size field rather than replacing it,
   * so calling this twice keeps both batches.
   */
  public final MobileProto$EffectGenerationRequest$Builder<M> addAllRenderingSize(Iterable values) {
    // Detaches the working message before the change, so a message already produced by this
    // builder is not altered by later setters.
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).addAllRenderingSize$1(values);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setCinematographyPresetName(String value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setCinematographyPresetName$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setGeometryPresetName(String value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setGeometryPresetName$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setInputImage(BaseProto$Image value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setInputImage$1(value);
    return this;
  }
  /**
   * The four boolean setters below follow this same copy-then-delegate pattern.
   */
  public final MobileProto$EffectGenerationRequest$Builder<M> setForceAnimationGeneration(boolean value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setForceAnimationGeneration$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setForceGeometryGeneration(boolean value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setForceGeometryGeneration$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setStoreDisparityImage(boolean value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setStoreDisparityImage$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setStoreSegmentationMask(boolean value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setStoreSegmentationMask$1(value);
    return this;
  }
  public final MobileProto$EffectGenerationRequest$Builder<M> setBackgroundTextureIncludeInpaintingOnly(boolean value) {
    copyOnWrite();
    ((MobileProto$EffectGenerationRequest) (GeneratedMessageLite) instance).setBackgroundTextureIncludeInpaintingOnly$1(value);
    return this;
  }

  // Identifies which message type this shared builder class was created for.
  public final byte classId;

  /**
   * The default instance seeds the inherited working message; id is stored unchanged.
   */
  public MobileProto$EffectGenerationRequest$Builder(M defaultInstance, byte id) {
    super(defaultInstance);
    classId = id;
  }

}
