package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageSize extends GeneratedMessageLite<ImageSize, ImageSize$Builder> implements MessageLiteOrBuilder {
  private static final ImageSize DEFAULT_INSTANCE;
  public static final int HEIGHT_FIELD_NUMBER = 2;
  private static volatile Parser PARSER = null;
  public static final int WIDTH_FIELD_NUMBER = 1;
  private int bitField0_;
  private int height_;
  private byte memoizedIsInitialized = 2;
  private int width_;

  public static void setHeight(ImageSize size, int height) {
    size.bitField0_ |= 2;
    size.height_ = height;
  }

  public static void setWidth(ImageSize size, int width) {
    size.bitField0_ |= 1;
    size.width_ = width;
  }

  public static ImageSize getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ImageSize$Builder newBuilder() {
    return (ImageSize$Builder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal())
    {
    default:
      throw new UnsupportedOperationException();
    case 5:
      return DEFAULT_INSTANCE;
    case 4:
      return new ImageSize$Builder(DEFAULT_INSTANCE);
    case 2:
      Object[] objects = new Object[3];
      objects[0] = "bitField0_";
      objects[1] = "width_";
      objects[2] = "height_";
      return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1504\0\u0002\u1504\u0001", objects);
    case 3:
      return new ImageSize();
    case 0:
      return Byte.valueOf(this.memoizedIsInitialized);
    case 1:
      int i;
      if (arg0 == null) {
        i = 0;
      } else {
        i = 1;
      }

      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 6:
      Parser parser = PARSER;
      if (parser == null) {
        synchronized (ImageSize.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);

            PARSER = parser;

          }

        }

      }

      return parser;
    }
  }

  public final int getHeight() {
    return this.height_;
  }

  public final int getWidth() {
    return this.width_;
  }

  static
  {
    ImageSize defaultInstance = new ImageSize();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ImageSize.class, defaultInstance);
  }
}
