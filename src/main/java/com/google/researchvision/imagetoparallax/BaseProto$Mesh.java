package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** Contains a triangle mesh. */
public final class BaseProto$Mesh extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  /**
   * Describes how the vertices are combined into shapes by the indices.
   */
  private int layout_;
  public final BaseProto$Mesh$Layout getLayout() {
    BaseProto$Mesh$Layout result;
    switch (layout_) {
      case 0:
        result = BaseProto$Mesh$Layout.LAYOUT_UNKNOWN;
        break;
      case 1:
        result = BaseProto$Mesh$Layout.LAYOUT_TRIANGLES;
        break;
      default:
        result = null;
    }
    return result == null ? BaseProto$Mesh$Layout.LAYOUT_UNKNOWN : result;
  }
  public static final int LAYOUT_FIELD_NUMBER = 1;

  /**
   * A linear buffer of triangle vertex indices.
   */
  private Internal.IntList indices_ = GeneratedMessageLite.emptyIntList();
  public final Internal.IntList getIndicesList() {
    return indices_;
  }
  public static final int INDICES_FIELD_NUMBER = 2;

  /**
   * Data for the vertices that make up the mesh.
   */
  private BaseProto$VertexBuffer vertices_;
  public final BaseProto$VertexBuffer getVertices() {
    return vertices_ == null ? BaseProto$VertexBuffer.getDefaultInstance() : vertices_;
  }
  public static final int VERTICES_FIELD_NUMBER = 3;

  public static BaseProto$Mesh getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  private int indicesMemoizedSerializedSize = -1;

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
            BaseProto$Mesh$Layout$LayoutVerifier.INSTANCE,
            "indices_",
            "vertices_",
          };
          String info =
              "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\u0001\0\u0001\u180c\0\u0002'\u0003\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$Mesh();
      }
      case 4: {
        return new BaseProto$Mesh$Builder(DEFAULT_INSTANCE, (byte) 1);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$Mesh.class) {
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
  private static final BaseProto$Mesh DEFAULT_INSTANCE;
  static {
    BaseProto$Mesh defaultInstance = new BaseProto$Mesh();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$Mesh.class, defaultInstance);
  }

}
