package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A "vertex buffer": a generic buffer of float vertex data, interpreted
 * according to its layout.
 */
public final class BaseProto$VertexBuffer extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  /**
   * Enum describing how data in a buffer is interleaved.
   */
  private int layout_;
  public final BaseProto$VertexBuffer$Layout getLayout() {
    BaseProto$VertexBuffer$Layout result;
    switch (layout_) {
      case 0:
        result = BaseProto$VertexBuffer$Layout.LAYOUT_UNKNOWN;
        break;
      case 1:
        result = BaseProto$VertexBuffer$Layout.LAYOUT_POSITION3_UV2;
        break;
      default:
        result = null;
    }
    return result == null ? BaseProto$VertexBuffer$Layout.LAYOUT_UNKNOWN : result;
  }
  public static final int LAYOUT_FIELD_NUMBER = 1;

  /**
   * The float data of the buffer, structured according to {@code layout}.
   */
  private Internal.FloatList data_ = GeneratedMessageLite.emptyFloatList();
  public final float getData(int index) {
    return data_.getFloat(index);
  }
  public final int getDataCount() {
    return data_.size();
  }
  public static final int DATA_FIELD_NUMBER = 2;

  public static BaseProto$VertexBuffer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  private int dataMemoizedSerializedSize = -1;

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
            "layout_",
            BaseProto$Mesh$Layout$LayoutVerifier.VERTEX_LAYOUT,
            "data_",
          };
          String info =
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\u0001\0\u0001\u180c\0\u0002$";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$VertexBuffer();
      }
      case 4: {
        return new BaseProto$Mesh$Builder(DEFAULT_INSTANCE, (byte) 6);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$VertexBuffer.class) {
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
  private static final BaseProto$VertexBuffer DEFAULT_INSTANCE;
  static {
    BaseProto$VertexBuffer defaultInstance = new BaseProto$VertexBuffer();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$VertexBuffer.class, defaultInstance);
  }

}
