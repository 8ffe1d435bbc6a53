package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ControlPoint extends GeneratedMessageLite<ControlPoint, ControlPoint$Builder> implements ControlPointOrBuilder {
    static final ControlPoint DEFAULT_INSTANCE;
    private static volatile Parser<ControlPoint> PARSER = null;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private int bitField0_;
    private float x_;
    private float y_;

    static {
        ControlPoint defaultInstance = new ControlPoint();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ControlPoint.class, defaultInstance);
    }

    private ControlPoint() {
    }

    final void clearX() {
        this.bitField0_ &= -2;
        this.x_ = 0.0f;
    }

    final void clearY() {
        this.bitField0_ &= -3;
        this.y_ = 0.0f;
    }

    public static ControlPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ControlPoint$Builder newBuilder() {
        return (ControlPoint$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ControlPoint parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ControlPoint) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ControlPoint parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    final void setX(float value) {
        this.bitField0_ |= 1;
        this.x_ = value;
    }

    final void setY(float value) {
        this.bitField0_ |= 2;
        this.y_ = value;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001", new Object[]{"bitField0_", "x_", "y_"});
            case 3:
                return new ControlPoint();
            case 4:
                return new ControlPoint$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ControlPoint> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                Parser<ControlPoint> parser2;
                synchronized (ControlPoint.class) {
                    parser2 = PARSER;
                    if (parser2 == null) {
                        parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser2;
                    }
                }
                return parser2;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public float getX() {
        return this.x_;
    }

    public float getY() {
        return this.y_;
    }

    public boolean hasX() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasY() {
        return (this.bitField0_ & 2) != 0;
    }

    public static ControlPoint$Builder newBuilder(ControlPoint prototype) {
        return (ControlPoint$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ControlPoint parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ControlPoint) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ControlPoint parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ControlPoint parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ControlPoint parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ControlPoint parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ControlPoint parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ControlPoint parseFrom(InputStream inputStream) throws IOException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ControlPoint parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ControlPoint parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ControlPoint parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ControlPoint) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
