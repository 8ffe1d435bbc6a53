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

public final class SinglePropertyTransitionSpec extends GeneratedMessageLite<SinglePropertyTransitionSpec, SinglePropertyTransitionSpec$Builder>
        implements SinglePropertyTransitionSpecOrBuilder {
    private static volatile Parser PARSER;
    public static final int PROPERTY_FIELD_NUMBER = 1;
    public static final int TARGETSOURCE_FIELD_NUMBER = 3;
    public static final int TIMING_FIELD_NUMBER = 2;
    final static SinglePropertyTransitionSpec DEFAULT_INSTANCE;
    private int bitField0_;
    private Light targetSource_;
    private TimingSpec timing_;
    private int property_;

    static {
        DEFAULT_INSTANCE = new SinglePropertyTransitionSpec();
        GeneratedMessageLite.registerDefaultInstance(SinglePropertyTransitionSpec.class, DEFAULT_INSTANCE);
    }

    private SinglePropertyTransitionSpec() {
        this.property_ = 1;
    }

    final void clearProperty() {
        this.bitField0_ &= -2;
        this.property_ = 1;
    }

    final void clearTargetSource() {
        this.targetSource_ = null;
        this.bitField0_ &= -5;
    }

    final void clearTiming() {
        this.timing_ = null;
        this.bitField0_ &= -3;
    }

    public static SinglePropertyTransitionSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    final void mergeTargetSource(Light light) {
        light.getClass();
        if(this.targetSource_ != null && this.targetSource_ != Light.getDefaultInstance()) {
            this.targetSource_ = (Light)((Light$Builder)Light.newBuilder(this.targetSource_).mergeFrom(light)).buildPartial();
        }
        else {
            this.targetSource_ = light;
        }

        this.bitField0_ |= 4;
    }

    final void mergeTiming(TimingSpec timing) {
        timing.getClass();
        if(this.timing_ != null && this.timing_ != TimingSpec.getDefaultInstance()) {
            this.timing_ = (TimingSpec)((TimingSpec$Builder)TimingSpec.newBuilder(this.timing_).mergeFrom(timing)).buildPartial();
        }
        else {
            this.timing_ = timing;
        }

        this.bitField0_ |= 2;
    }

    public static SinglePropertyTransitionSpec$Builder newBuilder() {
        return (SinglePropertyTransitionSpec$Builder)SinglePropertyTransitionSpec.DEFAULT_INSTANCE.createBuilder();
    }

    public static SinglePropertyTransitionSpec parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseDelimitedFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, inputStream);
    }

    public static SinglePropertyTransitionSpec parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return SinglePropertyTransitionSpec.DEFAULT_INSTANCE.getParserForType();
    }

    final void setProperty(AnimatableProperty property) {
        this.property_ = property.getNumber();
        this.bitField0_ |= 1;
    }

    final void setTargetSource(Light light) {
        light.getClass();
        this.targetSource_ = light;
        this.bitField0_ |= 4;
    }

    final void setTiming(TimingSpec timing) {
        timing.getClass();
        this.timing_ = timing;
        this.bitField0_ |= 2;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Encoded field layout consumed by the lite runtime's schema.
                Object[] objects = {"bitField0_", "property_", AnimatableProperty.internalGetVerifier(), "timing_", "targetSource_"};
                return GeneratedMessageLite.newMessageInfo(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180C\u0000\u0002\u1009\u0001\u0003\u1009\u0002", objects);
            }
            case 3: {
                return new SinglePropertyTransitionSpec();
            }
            case 4: {
                return new SinglePropertyTransitionSpec$Builder(0);
            }
            case 5: {
                return SinglePropertyTransitionSpec.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = SinglePropertyTransitionSpec.PARSER;
                if(parser == null) {
                    synchronized(SinglePropertyTransitionSpec.class) {
                        parser = SinglePropertyTransitionSpec.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            SinglePropertyTransitionSpec.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public AnimatableProperty getProperty() {
        AnimatableProperty property = AnimatableProperty.forNumber(this.property_);
        return property == null ? AnimatableProperty.COLOR : property;
    }

    public Light getTargetSource() {
        return this.targetSource_ == null ? Light.getDefaultInstance() : this.targetSource_;
    }

    public TimingSpec getTiming() {
        return this.timing_ == null ? TimingSpec.getDefaultInstance() : this.timing_;
    }

    public boolean hasProperty() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasTargetSource() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasTiming() {
        return (this.bitField0_ & 2) != 0;
    }

    public static SinglePropertyTransitionSpec$Builder newBuilder(SinglePropertyTransitionSpec prototype) {
        return (SinglePropertyTransitionSpec$Builder)SinglePropertyTransitionSpec.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SinglePropertyTransitionSpec parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseDelimitedFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SinglePropertyTransitionSpec parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static SinglePropertyTransitionSpec parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, byteString);
    }

    public static SinglePropertyTransitionSpec parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static SinglePropertyTransitionSpec parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, bytes);
    }

    public static SinglePropertyTransitionSpec parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static SinglePropertyTransitionSpec parseFrom(InputStream inputStream) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, inputStream);
    }

    public static SinglePropertyTransitionSpec parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SinglePropertyTransitionSpec parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, codedInputStream);
    }

    public static SinglePropertyTransitionSpec parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SinglePropertyTransitionSpec)GeneratedMessageLite.parseFrom(SinglePropertyTransitionSpec.DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
