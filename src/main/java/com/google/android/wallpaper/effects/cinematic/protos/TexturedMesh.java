package com.google.android.wallpaper.effects.cinematic.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TexturedMesh extends GeneratedMessageLite<TexturedMesh, TexturedMesh$Builder> implements MessageLiteOrBuilder {
    public static final int INDICES_FIELD_NUMBER = 4;
    public static final int INDICES_LAYOUT_TYPE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int TEXTURE_FIELD_NUMBER = 5;
    public static final int VERTICES_FIELD_NUMBER = 2;
    public static final int VERTICES_LAYOUT_TYPE_FIELD_NUMBER = 1;
    private static final TexturedMesh DEFAULT_INSTANCE = new TexturedMesh();
    private int bitField0_;
    private CinematicImage texture_;
    private int verticesLayoutType_;
    private Internal.FloatList vertices_ = GeneratedMessageLite.emptyFloatList();
    private Internal.IntList indices_ = GeneratedMessageLite.emptyIntList();
    private int verticesMemoizedSerializedSize = -1;
    private int indicesMemoizedSerializedSize = -1;
    private byte memoizedIsInitialized = 2;
    private int indicesLayoutType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TexturedMesh.class, DEFAULT_INSTANCE);
    }

    public static void addAllIndices(TexturedMesh mesh, Iterable iterable) {
        Internal.IntList intList = mesh.indices_;
        if (!intList.isModifiable()) {
            mesh.indices_ = GeneratedMessageLite.mutableCopy(intList);
        }
        AbstractMessageLite.addAll(iterable, mesh.indices_);
    }

    public static void addAllVertices(TexturedMesh mesh, Iterable iterable) {
        Internal.FloatList floatList = mesh.vertices_;
        if (!floatList.isModifiable()) {
            mesh.vertices_ = GeneratedMessageLite.mutableCopy(floatList);
        }
        AbstractMessageLite.addAll(iterable, mesh.vertices_);
    }

    public static void setIndicesLayoutType(TexturedMesh mesh, TexturedMesh$IndicesLayoutType type) {
        mesh.getClass();
        mesh.indicesLayoutType_ = type.getNumber();
        mesh.bitField0_ |= 2;
    }

    public static void setTexture(TexturedMesh mesh, CinematicImage texture) {
        mesh.getClass();
        mesh.texture_ = texture;
        mesh.bitField0_ |= 4;
    }

    public static void setVerticesLayoutType(TexturedMesh mesh, TexturedMesh$VerticesLayoutType type) {
        mesh.getClass();
        mesh.verticesLayoutType_ = type.getNumber();
        mesh.bitField0_ |= 1;
    }

    public static TexturedMesh$Builder newBuilder() {
        return (TexturedMesh$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TexturedMesh$Builder newBuilder(TexturedMesh mesh) {
        return (TexturedMesh$Builder) DEFAULT_INSTANCE.createBuilder(mesh);
    }

    public final TexturedMesh$IndicesLayoutType getIndicesLayoutType() {
        TexturedMesh$IndicesLayoutType forNumber = TexturedMesh$IndicesLayoutType.forNumber(this.indicesLayoutType_);
        return forNumber == null ? TexturedMesh$IndicesLayoutType.INDICES_LAYOUT_UNDEFINED : forNumber;
    }

    public final Internal.IntList getIndicesList() {
        return this.indices_;
    }

    public final CinematicImage getTexture() {
        CinematicImage cinematicImage = this.texture_;
        return cinematicImage == null ? CinematicImage.getDefaultInstance() : cinematicImage;
    }

    public final float getVertices(int i) {
        return this.vertices_.getFloat(i);
    }

    public final int getVerticesCount() {
        return this.vertices_.size();
    }

    public final TexturedMesh$VerticesLayoutType getVerticesLayoutType() {
        TexturedMesh$VerticesLayoutType forNumber = TexturedMesh$VerticesLayoutType.forNumber(this.verticesLayoutType_);
        return forNumber == null ? TexturedMesh$VerticesLayoutType.VERTICES_LAYOUT_UNDEFINED : forNumber;
    }

    public final Internal.FloatList getVerticesList() {
        return this.vertices_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object arg, Object unused) {
        switch (invoke.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2: {
                Object[] objArr = {"bitField0_", "verticesLayoutType_", TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier.VERTICES_INSTANCE, "vertices_", "indicesLayoutType_", TexturedMesh$IndicesLayoutType$IndicesLayoutTypeVerifier.INSTANCE, "indices_", "texture_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\u0002\u0003\u0001\u1d0c\0\u0002$\u0003\u1d0c\u0001\u0004'\u0005\u1509\u0002",
                        objArr);
            }
            case 3:
                return new TexturedMesh();
            case 4:
                return new TexturedMesh$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Lazily create the parser with double-checked locking.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser newParser;
                    synchronized (TexturedMesh.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                        }
                    }
                    return newParser;
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
