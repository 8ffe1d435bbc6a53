package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Describes a shot-generating system failure. It gives a failure type and
 * some debug information.
 */
public final class BaseProto$ShotGenerationFailure extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  /**
   * The type of the failure that occurred.
   */
  private int type_;
  public final BaseProto$ShotGenerationFailure$Type getType() {
    BaseProto$ShotGenerationFailure$Type result = BaseProto$ShotGenerationFailure$Type.forNumber(type_);
    return result == null ? BaseProto$ShotGenerationFailure$Type.TYPE_UNKNOWN : result;
  }
  public static final int TYPE_FIELD_NUMBER = 1;

  private String failureMessage_ = "";
  public static final int FAILURE_MESSAGE_FIELD_NUMBER = 2;

  private int outputSizeIndex_;
  public static final int OUTPUT_SIZE_INDEX_FIELD_NUMBER = 3;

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
            "type_",
            BaseProto$Mesh$Layout$LayoutVerifier.SHOT_FAILURE_TYPE,
            "failureMessage_",
            "outputSizeIndex_",
          };
          String info =
              "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u180c\0\u0002\u1008\u0001\u0003\u1004\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$ShotGenerationFailure();
      }
      case 4: {
        return new BaseProto$Mesh$Builder(DEFAULT_INSTANCE, (byte) 2);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$ShotGenerationFailure.class) {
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
  private static final BaseProto$ShotGenerationFailure DEFAULT_INSTANCE;
  static {
    BaseProto$ShotGenerationFailure defaultInstance = new BaseProto$ShotGenerationFailure();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$ShotGenerationFailure.class, defaultInstance);
  }

}
