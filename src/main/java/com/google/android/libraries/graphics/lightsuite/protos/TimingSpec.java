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

public final class TimingSpec extends GeneratedMessageLite<TimingSpec, TimingSpec$Builder> implements TimingSpecOrBuilder {
    public static final int DELAY_FIELD_NUMBER = 3;
    public static final int DURATION_FIELD_NUMBER = 1;
    public static final int EASING_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    static final TimingSpec DEFAULT_INSTANCE = new TimingSpec();
    private int bitField0_;
    private float delay_;
    private float duration_;
    private BezierCurve easing_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TimingSpec.class, DEFAULT_INSTANCE);
    }

    private TimingSpec() {
    }

    final void clearDelay() {
        this.bitField0_ &= -5;
        this.delay_ = 0.0f;
    }

    final void clearDuration() {
        this.bitField0_ &= -2;
        this.duration_ = 0.0f;
    }

    final void clearEasing() {
        this.easing_ = null;
        this.bitField0_ &= -3;
    }

    public static TimingSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    final void mergeEasing(BezierCurve value) {
        value.getClass();
        BezierCurve bezierCurve = this.easing_;
        if (bezierCurve != null && bezierCurve != BezierCurve.getDefaultInstance()) {
            this.easing_ = (BezierCurve) ((BezierCurve$Builder) BezierCurve.newBuilder(this.easing_).mergeFrom(value)).buildPartial();
        } else {
            this.easing_ = value;
        }
        this.bitField0_ |= 2;
    }

    public static TimingSpec$Builder newBuilder() {
        return (TimingSpec$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TimingSpec parseDelimitedFrom(InputStream input) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TimingSpec parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    final void setDelay(float value) {
        this.bitField0_ |= 4;
        this.delay_ = value;
    }

    final void setDuration(float value) {
        this.bitField0_ |= 1;
        this.duration_ = value;
    }

    final void setEasing(BezierCurve value) {
        value.getClass();
        this.easing_ = value;
        this.bitField0_ |= 2;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1001\0\u0002\u1009\u0001\u0003\u1001\u0002", new Object[]{"bitField0_", "duration_", "easing_", "delay_"});
            case 3:
                return new TimingSpec();
            case 4:
                return new TimingSpec$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (TimingSpec.class) {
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
    public float getDelay() {
        return this.delay_;
    }

    @Override
    public float getDuration() {
        return this.duration_;
    }

    @Override
    public BezierCurve getEasing() {
        BezierCurve bezierCurve = this.easing_;
        return bezierCurve == null ? BezierCurve.getDefaultInstance() : bezierCurve;
    }

    @Override
    public boolean hasDelay() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasDuration() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasEasing() {
        return (this.bitField0_ & 2) != 0;
    }

    public static TimingSpec$Builder newBuilder(TimingSpec prototype) {
        return (TimingSpec$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TimingSpec parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimingSpec parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimingSpec parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimingSpec parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimingSpec parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimingSpec parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimingSpec parseFrom(InputStream input) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimingSpec parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimingSpec parseFrom(CodedInputStream input) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimingSpec parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TimingSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
