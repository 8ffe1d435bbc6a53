/*
 * Builder for CameraAnimation. Each setter calls copyOnWrite so that edits land on the builder's
 * own copy; the message's static setter then stores the keyframe and sets its presence bit, and
 * the setter returns this for chaining. Getters read that copy and give CameraAttributes' default
 * instance for an unset keyframe.
 */
package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CameraAnimation$Builder extends GeneratedMessageLite.Builder<CameraAnimation, CameraAnimation$Builder> implements MessageLiteOrBuilder {
  public final CameraAnimation$Builder setStartKeyFrame(CameraAttributes value) {
    copyOnWrite();
    CameraAnimation.setStartKeyFrame((CameraAnimation) this.instance, value);
    return this;
  }

  public final CameraAnimation$Builder setEndKeyFrame(CameraAttributes value) {
    copyOnWrite();
    CameraAnimation.setEndKeyFrame((CameraAnimation) this.instance, value);
    return this;
  }

  public final CameraAttributes getStartKeyFrame() {
    return ((CameraAnimation) this.instance).getStartKeyFrame();
  }

  public final CameraAttributes getEndKeyFrame() {
    return ((CameraAnimation) this.instance).getEndKeyFrame();
  }

  public CameraAnimation$Builder(CameraAnimation instance) {
    super(instance);
  }
}
