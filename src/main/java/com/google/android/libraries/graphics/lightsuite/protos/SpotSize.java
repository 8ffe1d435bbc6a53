package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SpotSize extends GeneratedMessageLite<SpotSize, SpotSize$Builder> implements SpotSizeOrBuilder {
    public static final int MAX_CONE_ANGLE_FIELD_NUMBER = 2;
    public static final int MIN_CONE_ANGLE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    static final SpotSize DEFAULT_INSTANCE = new SpotSize();
    private int bitField0_;
    private float maxConeAngle_;
    private float minConeAngle_;

    static {
        GeneratedMessageLite.registerDefaultInstance(SpotSize.class, DEFAULT_INSTANCE);
    }

    private SpotSize() {
    }

    final void clearMaxConeAngle() {
        this.bitField0_ &= -3;
        this.maxConeAngle_ = 0.0f;
    }

    final void clearMinConeAngle() {
        this.bitField0_ &= -2;
        this.minConeAngle_ = 0.0f;
    }

    public static SpotSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SpotSize$Builder newBuilder() {
        return (SpotSize$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SpotSize parseDelimitedFrom(InputStream input) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SpotSize parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    final void setMaxConeAngle(float value) {
        this.bitField0_ |= 2;
        this.maxConeAngle_ = value;
    }

    final void setMinConeAngle(float value) {
        this.bitField0_ |= 1;
        this.minConeAngle_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        Parser parser = null;
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1001\0\u0002\u1001\u0001", new Object[]{"bitField0_", "minConeAngle_", "maxConeAngle_"});
            case 3:
                return new SpotSize();
            case 4:
                return new SpotSize$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (SpotSize.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public float getMaxConeAngle() {
        return this.maxConeAngle_;
    }

    @Override
    public float getMinConeAngle() {
        return this.minConeAngle_;
    }

    @Override
    public boolean hasMaxConeAngle() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasMinConeAngle() {
        return (this.bitField0_ & 1) != 0;
    }

    public static SpotSize$Builder newBuilder(SpotSize prototype) {
        return (SpotSize$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SpotSize parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpotSize parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpotSize parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SpotSize parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpotSize parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SpotSize parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpotSize parseFrom(InputStream input) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SpotSize parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpotSize parseFrom(CodedInputStream input) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SpotSize parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SpotSize) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
