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

public final class Light extends GeneratedMessageLite<Light, Light$Builder> implements LightOrBuilder {
    private int bitField0_;
    private int type_ = 1;
    private boolean enabled_;
    private Vec3 color_;
    private float intensity_;
    private Vec3 position_;
    private Vec3 direction_;
    private SpotSize spotSize_;
    private float falloffDistance_;
    private boolean castShadows_;
    private boolean castLight_;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int ENABLED_FIELD_NUMBER = 2;
    public static final int COLOR_FIELD_NUMBER = 3;
    public static final int INTENSITY_FIELD_NUMBER = 4;
    public static final int POSITION_FIELD_NUMBER = 5;
    public static final int DIRECTION_FIELD_NUMBER = 6;
    public static final int SPOT_SIZE_FIELD_NUMBER = 7;
    public static final int FALLOFF_DISTANCE_FIELD_NUMBER = 8;
    public static final int CAST_SHADOWS_FIELD_NUMBER = 9;
    public static final int CAST_LIGHT_FIELD_NUMBER = 10;
    static final Light DEFAULT_INSTANCE;
    private static volatile Parser<Light> PARSER;

    private Light() {
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public LightType getType() {
        LightType result = LightType.forNumber(this.type_);
        return result == null ? LightType.AMBIENT : result;
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled_;
    }

    @Override
    public boolean hasColor() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public Vec3 getColor() {
        return this.color_ == null ? Vec3.getDefaultInstance() : this.color_;
    }

    @Override
    public boolean hasIntensity() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public float getIntensity() {
        return this.intensity_;
    }

    @Override
    public boolean hasPosition() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public Vec3 getPosition() {
        return this.position_ == null ? Vec3.getDefaultInstance() : this.position_;
    }

    @Override
    public boolean hasDirection() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public Vec3 getDirection() {
        return this.direction_ == null ? Vec3.getDefaultInstance() : this.direction_;
    }

    @Override
    public boolean hasSpotSize() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    public SpotSize getSpotSize() {
        return this.spotSize_ == null ? SpotSize.getDefaultInstance() : this.spotSize_;
    }

    @Override
    public boolean hasFalloffDistance() {
        return (this.bitField0_ & 128) != 0;
    }

    @Override
    public float getFalloffDistance() {
        return this.falloffDistance_;
    }

    @Override
    public boolean hasCastShadows() {
        return (this.bitField0_ & 256) != 0;
    }

    @Override
    public boolean getCastShadows() {
        return this.castShadows_;
    }

    @Override
    public boolean hasCastLight() {
        return (this.bitField0_ & 512) != 0;
    }

    @Override
    public boolean getCastLight() {
        return this.castLight_;
    }

    final void setType(LightType value) {
        this.type_ = value.getNumber();
        this.bitField0_ |= 1;
    }

    final void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 1;
    }

    final void setEnabled(boolean value) {
        this.bitField0_ |= 2;
        this.enabled_ = value;
    }

    final void clearEnabled() {
        this.bitField0_ &= -3;
        this.enabled_ = false;
    }

    final void setColor(Vec3 value) {
        value.getClass();
        this.color_ = value;
        this.bitField0_ |= 4;
    }

    final void mergeColor(Vec3 value) {
        value.getClass();
        if (this.color_ != null && this.color_ != Vec3.getDefaultInstance()) {
            this.color_ = (Vec3)((Vec3$Builder)Vec3.newBuilder(this.color_).mergeFrom(value)).buildPartial();
        } else {
            this.color_ = value;
        }

        this.bitField0_ |= 4;
    }

    final void clearColor() {
        this.color_ = null;
        this.bitField0_ &= -5;
    }

    final void setIntensity(float value) {
        this.bitField0_ |= 8;
        this.intensity_ = value;
    }

    final void clearIntensity() {
        this.bitField0_ &= -9;
        this.intensity_ = 0.0F;
    }

    final void setPosition(Vec3 value) {
        value.getClass();
        this.position_ = value;
        this.bitField0_ |= 16;
    }

    final void mergePosition(Vec3 value) {
        value.getClass();
        if (this.position_ != null && this.position_ != Vec3.getDefaultInstance()) {
            this.position_ = (Vec3)((Vec3$Builder)Vec3.newBuilder(this.position_).mergeFrom(value)).buildPartial();
        } else {
            this.position_ = value;
        }

        this.bitField0_ |= 16;
    }

    final void clearPosition() {
        this.position_ = null;
        this.bitField0_ &= -17;
    }

    final void setDirection(Vec3 value) {
        value.getClass();
        this.direction_ = value;
        this.bitField0_ |= 32;
    }

    final void mergeDirection(Vec3 value) {
        value.getClass();
        if (this.direction_ != null && this.direction_ != Vec3.getDefaultInstance()) {
            this.direction_ = (Vec3)((Vec3$Builder)Vec3.newBuilder(this.direction_).mergeFrom(value)).buildPartial();
        } else {
            this.direction_ = value;
        }

        this.bitField0_ |= 32;
    }

    final void clearDirection() {
        this.direction_ = null;
        this.bitField0_ &= -33;
    }

    final void setSpotSize(SpotSize value) {
        value.getClass();
        this.spotSize_ = value;
        this.bitField0_ |= 64;
    }

    final void mergeSpotSize(SpotSize value) {
        value.getClass();
        if (this.spotSize_ != null && this.spotSize_ != SpotSize.getDefaultInstance()) {
            this.spotSize_ = (SpotSize)((SpotSize$Builder)SpotSize.newBuilder(this.spotSize_).mergeFrom(value)).buildPartial();
        } else {
            this.spotSize_ = value;
        }

        this.bitField0_ |= 64;
    }

    final void clearSpotSize() {
        this.spotSize_ = null;
        this.bitField0_ &= -65;
    }

    final void setFalloffDistance(float value) {
        this.bitField0_ |= 128;
        this.falloffDistance_ = value;
    }

    final void clearFalloffDistance() {
        this.bitField0_ &= -129;
        this.falloffDistance_ = 0.0F;
    }

    final void setCastShadows(boolean value) {
        this.bitField0_ |= 256;
        this.castShadows_ = value;
    }

    final void clearCastShadows() {
        this.bitField0_ &= -257;
        this.castShadows_ = false;
    }

    final void setCastLight(boolean value) {
        this.bitField0_ |= 512;
        this.castLight_ = value;
    }

    final void clearCastLight() {
        this.bitField0_ &= -513;
        this.castLight_ = false;
    }

    public static Light parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Light parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Light parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Light parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Light parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Light parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Light)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Light parseFrom(InputStream input) throws IOException {
        return (Light)parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Light parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Light)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Light parseDelimitedFrom(InputStream input) throws IOException {
        return (Light)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Light parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Light)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Light parseFrom(CodedInputStream input) throws IOException {
        return (Light)parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Light parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Light)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Light$Builder newBuilder() {
        return (Light$Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Light$Builder newBuilder(Light prototype) {
        return (Light$Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Light getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "type_", LightType.internalGetVerifier(), "enabled_", "color_", "intensity_", "position_", "direction_", "spotSize_", "falloffDistance_", "castShadows_", "castLight_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u1007\u0001\u0003\u1009\u0002\u0004\u1001\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u1001\u0007\t\u1007\b\n\u1007\t", objects);
            case 3:
                return new Light();
            case 4:
                return new Light$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Light> parser = PARSER;
                if (parser == null) {
                    synchronized(Light.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new Light();
        GeneratedMessageLite.registerDefaultInstance(Light.class, DEFAULT_INSTANCE);
    }
}
