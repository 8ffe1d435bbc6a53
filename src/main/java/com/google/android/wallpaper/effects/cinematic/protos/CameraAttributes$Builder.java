/*
 * Builder for CameraAttributes. Each scalar setter calls copyOnWrite and then the message's static
 * setter, which stores the float and sets one presence bit, from 1 for yaw up to 64 for aspect
 * ratio in declaration order. Unlike CameraAnimation's builder, these setters return void, so
 * calls cannot be chained.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CameraAttributes$Builder extends GeneratedMessageLite.Builder<CameraAttributes, CameraAttributes$Builder> implements MessageLiteOrBuilder {
  public final void setCameraOrbitYawDegrees(float value) {
    copyOnWrite();
    CameraAttributes.setCameraOrbitYawDegrees((CameraAttributes) this.instance, value);
  }

  public final void setCameraOrbitPitchDegrees(float value) {
    copyOnWrite();
    CameraAttributes.setCameraOrbitPitchDegrees((CameraAttributes) this.instance, value);
  }

  public final void setDollyDistanceInWorldSpace(float value) {
    copyOnWrite();
    CameraAttributes.setDollyDistanceInWorldSpace((CameraAttributes) this.instance, value);
  }

  public final void setVerticalFovDegrees(float value) {
    copyOnWrite();
    CameraAttributes.setVerticalFovDegrees((CameraAttributes) this.instance, value);
  }

  public final void setFrustumNear(float value) {
    copyOnWrite();
    CameraAttributes.setFrustumNear((CameraAttributes) this.instance, value);
  }

  public final void setFrustumFar(float value) {
    copyOnWrite();
    CameraAttributes.setFrustumFar((CameraAttributes) this.instance, value);
  }

  public final void setFrustumAspectRatio(float value) {
    copyOnWrite();
    CameraAttributes.setFrustumAspectRatio((CameraAttributes) this.instance, value);
  }

  /**
   * Appends after any floats already present instead of replacing them; if the current list is
   * immutable, such as the shared empty default, a mutable copy is swapped in first. No presence
   * bit is set for either list.
   */
  public final void addAllAnchorPointInWorldSpace(Iterable values) {
    copyOnWrite();
    CameraAttributes.addAllAnchorPointInWorldSpace((CameraAttributes) this.instance, values);
  }

  public final void addAllAnchorPointInOutputUvSpace(Iterable values) {
    copyOnWrite();
    CameraAttributes.addAllAnchorPointInOutputUvSpace((CameraAttributes) this.instance, values);
  }

  public CameraAttributes$Builder(CameraAttributes instance) {
    super(instance);
  }
}
