package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protocol Buffer type describing a start and an end camera keyframe.
 */
public final class CameraAnimation extends GeneratedMessageLite<CameraAnimation, CameraAnimation$Builder> implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int START_KEY_FRAME_FIELD_NUMBER = 1;
  private CameraAttributes startKeyFrame_;

  public static final int END_KEY_FRAME_FIELD_NUMBER = 2;
  private CameraAttributes endKeyFrame_;
  private byte memoizedIsInitialized = 2;
  private static final CameraAnimation DEFAULT_INSTANCE;
  private static volatile Parser PARSER;

  public final CameraAttributes getStartKeyFrame() {
    CameraAttributes startKeyFrame_ = this.startKeyFrame_;
    return startKeyFrame_ == null ? CameraAttributes.getDefaultInstance() : startKeyFrame_;
  }

  public final CameraAttributes getEndKeyFrame() {
    CameraAttributes endKeyFrame_ = this.endKeyFrame_;
    return endKeyFrame_ == null ? CameraAttributes.getDefaultInstance() : endKeyFrame_;
  }

  public static void setStartKeyFrame(CameraAnimation animation, CameraAttributes value) {
    animation.getClass();
    animation.startKeyFrame_ = value;
    animation.bitField0_ |= 1;
  }

  public static void setEndKeyFrame(CameraAnimation animation, CameraAttributes value) {
    animation.getClass();
    animation.endKeyFrame_ = value;
    animation.bitField0_ |= 2;
  }

  static {
    CameraAnimation defaultInstance = new CameraAnimation();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CameraAnimation.class, defaultInstance);
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0,
      Object arg1) {
    // Dispatches on the ordinal of the requested method.
    switch (methodToInvoke.ordinal()) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      case 2:
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1509\0\u0002\u1509\u0001", new Object[] {"bitField0_", "startKeyFrame_", "endKeyFrame_"});
      case 3:
        return new CameraAnimation();
      case 4:
        return new CameraAnimation$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (CameraAnimation.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw new UnsupportedOperationException();
  }

  public static CameraAnimation$Builder newBuilder() {
    return (CameraAnimation$Builder) DEFAULT_INSTANCE.createBuilder();
  }
}
