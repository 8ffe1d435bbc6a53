package com.google.researchvision.imagetoparallax;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** Represents a picture. Has a grid of pixels, each of which represent a color. */
public final class BaseProto$Image extends GeneratedMessageLite<BaseProto$Image, BaseProto$Image$Builder> implements
    MessageLiteOrBuilder {

  /**
   * The format of the image, describing how many color channels are present.
   */
  private int format_;
  public final BaseProto$Image$Format getFormat() {
    BaseProto$Image$Format result = BaseProto$Image$Format.forNumber(format_);
    return result == null ? BaseProto$Image$Format.FORMAT_MONO_UNKNOWN : result;
  }
  public final void setFormat(BaseProto$Image$Format value) {
    format_ = value.value;
    bitField0_ |= 1;
  }
  public static final int FORMAT_FIELD_NUMBER = 1;

  /**
   * The pixel data of the image.
   */
  private ByteString data_ = ByteString.EMPTY;
  public final ByteString getData() {
    return data_;
  }
  public final void setData(ByteString value) {
    bitField0_ |= 2;
    data_ = value;
  }
  public static final int DATA_FIELD_NUMBER = 2;

  /**
   * The width of the image, in pixels.
   */
  private int width_;
  public final int getWidth() {
    return width_;
  }
  public final void setWidth(int value) {
    bitField0_ |= 4;
    width_ = value;
  }
  public static final int WIDTH_FIELD_NUMBER = 3;

  /**
   * The height of the image, in pixels.
   */
  private int height_;
  public final int getHeight() {
    return height_;
  }
  public final void setHeight(int value) {
    bitField0_ |= 8;
    height_ = value;
  }
  public static final int HEIGHT_FIELD_NUMBER = 4;

  public static BaseProto$Image getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static BaseProto$Image$Builder newBuilder() {
    return (BaseProto$Image$Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private int bitField0_;

  /** Dispatches on the ordinal of the requested operation. */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "format_",
            BaseProto$Mesh$Layout$LayoutVerifier.IMAGE_FORMAT,
            "data_",
            "width_",
            "height_",
          };
          String info =
              "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u180c\0\u0002\u100a\u0001\u0003\u1004\u0002\u0004\u1004\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$Image();
      }
      case 4: {
        return new BaseProto$Image$Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$Image.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw null;
    }
  }

  private static volatile Parser PARSER;
  private static final BaseProto$Image DEFAULT_INSTANCE;
  static {
    BaseProto$Image defaultInstance = new BaseProto$Image();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$Image.class, defaultInstance);
  }

}
