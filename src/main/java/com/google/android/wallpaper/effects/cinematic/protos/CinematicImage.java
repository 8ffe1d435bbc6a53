package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CinematicImage extends GeneratedMessageLite<CinematicImage, CinematicImage$Builder> implements MessageLiteOrBuilder {
  public static final int DATA_FIELD_NUMBER = 1;
  private static final CinematicImage DEFAULT_INSTANCE;
  public static final int FORMAT_FIELD_NUMBER = 3;
  private static volatile Parser PARSER = null;
  public static final int SIZE_FIELD_NUMBER = 2;
  private int bitField0_;
  private ByteString data_ = ByteString.EMPTY;
  private int format_;
  private ImageSize size_;
  private byte memoizedIsInitialized = 2;

  public static void setData(CinematicImage image, ByteString data) {
    image.getClass();
    image.bitField0_ |= 1;
    image.data_ = data;
  }

  public static void setFormat(CinematicImage image, ImageFormat format) {
    image.getClass();
    image.format_ = format.getNumber();
    image.bitField0_ |= 4;
  }

  public static void setSize(CinematicImage image, ImageSize size) {
    image.getClass();
    size.getClass();
    image.size_ = size;
    image.bitField0_ |= 2;
  }

  public static CinematicImage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CinematicImage$Builder newBuilder() {
    return (CinematicImage$Builder)DEFAULT_INSTANCE.createBuilder();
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
      return new CinematicImage$Builder(DEFAULT_INSTANCE);
    case 2:
      int i;
      Object[] objects = new Object[5];
      objects[0] = "bitField0_";
      objects[1] = "data_";
      objects[2] = "size_";
      objects[3] = "format_";
      objects[4] = ImageFormat$ImageFormatVerifier.INSTANCE;
      return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u150a\0\u0002\u1509\u0001\u0003\u1d0c\u0002", objects);
    case 3:
      return new CinematicImage();
    case 0:
      return Byte.valueOf(this.memoizedIsInitialized);
    case 1:
      if (arg0 == null)
        i = 0;
      else
        i = 1;
      this.memoizedIsInitialized = ((byte)i);
      return null;
    case 6:
      Parser parser = PARSER;
      if (parser == null) {
        synchronized (CinematicImage.class) {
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

  public final ByteString getData() {
    return this.data_;
  }

  public final ImageFormat getFormat() {
    ImageFormat format = ImageFormat.forNumber(this.format_);
    if (format == null)
      format = ImageFormat.RGBA_8888;

    return format;
  }

  public final ImageSize getSize() {
    ImageSize size = this.size_;
    if (size == null)
      size = ImageSize.getDefaultInstance();

    return size;
  }

  static
  {
    CinematicImage defaultInstance = new CinematicImage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CinematicImage.class, defaultInstance);
  }
}
