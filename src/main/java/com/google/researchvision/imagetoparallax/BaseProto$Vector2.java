package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Represents a 2-component vector.
 */
public final class BaseProto$Vector2 extends GeneratedMessageLite<BaseProto$Vector2, BaseProto$Vector2$Builder> implements
    MessageLiteOrBuilder {
  /**
   * The first component.
   */
  private float x_;
  public final float getX() {
    return x_;
  }
  public final void setX(float value) {
    bitField0_ |= 0x00000001;
    x_ = value;
  }
  public static final int X_FIELD_NUMBER = 1;

  /**
   * The second component.
   */
  private float y_;
  public final float getY() {
    return y_;
  }
  public final void setY(float value) {
    bitField0_ |= 0x00000002;
    y_ = value;
  }
  public static final int Y_FIELD_NUMBER = 2;

  public static BaseProto$Vector2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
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
            "x_",
            "y_",
          };
          String info =
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1001\0\u0002\u1001\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$Vector2();
      }
      case 4: {
        return new BaseProto$Vector2$Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$Vector2.class) {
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
  private static final BaseProto$Vector2 DEFAULT_INSTANCE;
  static {
    BaseProto$Vector2 defaultInstance = new BaseProto$Vector2();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$Vector2.class, defaultInstance);
  }

  public static BaseProto$Vector2$Builder newBuilder() {
    return (BaseProto$Vector2$Builder) DEFAULT_INSTANCE.createBuilder();
  }

}
