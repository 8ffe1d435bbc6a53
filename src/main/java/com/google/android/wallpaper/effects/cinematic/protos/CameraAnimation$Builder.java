package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each setter calls copyOnWrite first, so a message already built from this builder is never
 * changed. Calling a setter again replaces that keyframe.
 */
public final class CameraAnimation$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  public final void setStartKeyFrame(CameraAttributes value) {
    copyOnWrite();
    CameraAnimation.setStartKeyFrame((CameraAnimation) this.instance, value);
  }

  public final void setEndKeyFrame(CameraAttributes value) {
    copyOnWrite();
    CameraAnimation.setEndKeyFrame((CameraAnimation) this.instance, value);
  }

  public CameraAnimation$Builder(GeneratedMessageLite instance) {
    super(instance);
  }
}
