package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Vec3 extends GeneratedMessageLite<Vec3, Vec3$Builder> implements Vec3OrBuilder {
    static final Vec3 DEFAULT_INSTANCE;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    public static final int Z_FIELD_NUMBER = 3;
    private static volatile Parser<Vec3> PARSER;
    private int bitField0_;
    private float x_;
    private float y_;
    private float z_;

    private Vec3() {
    }

    static {
        Vec3 defaultInstance = new Vec3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Vec3.class, defaultInstance);
    }

    final void clearX() {
        this.bitField0_ &= -2;
        this.x_ = 0.0f;
    }

    final void clearY() {
        this.bitField0_ &= -3;
        this.y_ = 0.0f;
    }

    final void clearZ() {
        this.bitField0_ &= -5;
        this.z_ = 0.0f;
    }

    public static Vec3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Vec3$Builder newBuilder() {
        return (Vec3$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Vec3$Builder newBuilder(Vec3 prototype) {
        return (Vec3$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Vec3 parseDelimitedFrom(InputStream input) throws IOException {
        return (Vec3) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Vec3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Vec3) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Vec3 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Vec3 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Vec3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Vec3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Vec3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Vec3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Vec3 parseFrom(InputStream input) throws IOException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Vec3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Vec3 parseFrom(CodedInputStream input) throws IOException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Vec3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Vec3) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<Vec3> parser() {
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

    final void setZ(float value) {
        this.bitField0_ |= 4;
        this.z_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Vec3();
            case NEW_BUILDER:
                return new Vec3$Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1001\0\u0002\u1001\u0001\u0003\u1001\u0002", new Object[]{"bitField0_", "x_", "y_", "z_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Vec3> parser = PARSER;
                if (parser == null) {
                    synchronized (Vec3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getX() {
        return this.x_;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getY() {
        return this.y_;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public float getZ() {
        return this.z_;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasX() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasY() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.Vec3OrBuilder
    public boolean hasZ() {
        return (this.bitField0_ & 4) != 0;
    }
}
