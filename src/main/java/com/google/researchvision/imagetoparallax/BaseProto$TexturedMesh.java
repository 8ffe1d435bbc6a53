package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Represents a 3D scene that uses one triangle mesh with one texture.
 */
public final class BaseProto$TexturedMesh extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  private BaseProto$Mesh mesh_;
  public final BaseProto$Mesh getMesh() {
    return mesh_ == null ? BaseProto$Mesh.getDefaultInstance() : mesh_;
  }
  public static final int MESH_FIELD_NUMBER = 1;

  private BaseProto$Image textureImage_;
  public final BaseProto$Image getTextureImage() {
    return textureImage_ == null ? BaseProto$Image.getDefaultInstance() : textureImage_;
  }
  public static final int TEXTURE_IMAGE_FIELD_NUMBER = 2;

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
            "mesh_",
            "textureImage_",
          };
          String info =
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new BaseProto$TexturedMesh();
      }
      case 4: {
        return new BaseProto$Mesh$Builder(DEFAULT_INSTANCE, (byte) 3);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (BaseProto$TexturedMesh.class) {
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
  private static final BaseProto$TexturedMesh DEFAULT_INSTANCE;
  static {
    BaseProto$TexturedMesh defaultInstance = new BaseProto$TexturedMesh();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BaseProto$TexturedMesh.class, defaultInstance);
  }

}
