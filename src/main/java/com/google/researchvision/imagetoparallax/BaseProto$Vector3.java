package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Represents a 3-component vector.
 */
public final class BaseProto$Vector3 extends GeneratedMessageLite implements
    MessageLiteOrBuilder {
  /**
   * The first component.
   */
  private float x_;
  public final float getX() {
    return x_;
  }
  public static final int X_FIELD_NUMBER = 1;

  /**
   * The second component.
   */
  private float y_;
  public final float getY() {
    return y_;
  }
  public static final int Y_FIELD_NUMBER = 2;

  /**
   * The third component.
   */
  private float z_;
  public final float getZ() {
    return z_;
  }
  public static final int Z_FIELD_NUMBER = 3;

  public static BaseProto$Vector3 getDefaultInstance() {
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
            "z_",
          };
          String info =
              "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$Vector3();
      }
      case 4: {
        return new BaseProto$Mesh$Builder(DEFAULT_INSTANCE, (byte) 5);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$Vector3.class) {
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
  private static final BaseProto$Vector3 DEFAULT_INSTANCE;
  static {
    BaseProto$Vector3 defaultInstance = new BaseProto$Vector3();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$Vector3.class, defaultInstance);
  }

}
