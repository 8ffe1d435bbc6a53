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

public final class TransitionSpec extends GeneratedMessageLite<TransitionSpec, TransitionSpec$Builder> implements TransitionSpecOrBuilder {
    public static final int END_LIGHTS_FIELD_NUMBER = 4;
    public static final int START_LIGHTS_FIELD_NUMBER = 3;
    public static final int TIMING_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    static final TransitionSpec DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private LightStage endLights_;
    private LightStage startLights_;
    private TimingSpec timing_;
    private int type_ = 1;

    public static TransitionSpec$Builder newBuilder() {
        return (TransitionSpec$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    final void clearEndLights() {
        this.endLights_ = null;
        this.bitField0_ &= -9;
    }

    final void clearStartLights() {
        this.startLights_ = null;
        this.bitField0_ &= -5;
    }

    final void clearTiming() {
        this.timing_ = null;
        this.bitField0_ &= -3;
    }

    final void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] objArr = {"bitField0_", "type_", TransitionType.internalGetVerifier(), "timing_", "startLights_", "endLights_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u180c\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", objArr);
        } else if (ordinal == 3) {
            return new TransitionSpec();
        } else {
            if (ordinal == 4) {
                return new TransitionSpec$Builder(0);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TransitionSpec.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw new UnsupportedOperationException();
        }
    }

    public LightStage getEndLights() {
        LightStage lightStage = this.endLights_;
        return lightStage == null ? LightStage.getDefaultInstance() : lightStage;
    }

    public LightStage getStartLights() {
        LightStage lightStage = this.startLights_;
        return lightStage == null ? LightStage.getDefaultInstance() : lightStage;
    }

    public TimingSpec getTiming() {
        TimingSpec timingSpec = this.timing_;
        return timingSpec == null ? TimingSpec.getDefaultInstance() : timingSpec;
    }

    @Deprecated
    public TransitionType getType() {
        TransitionType forNumber = TransitionType.forNumber(this.type_);
        return forNumber == null ? TransitionType.STEP : forNumber;
    }

    public boolean hasEndLights() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasStartLights() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasTiming() {
        return (this.bitField0_ & 2) != 0;
    }

    @Deprecated
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    final void mergeEndLights(LightStage lightStage) {
        lightStage.getClass();
        LightStage lightStage2 = this.endLights_;
        if (lightStage2 == null || lightStage2 == LightStage.getDefaultInstance()) {
            this.endLights_ = lightStage;
        } else {
            this.endLights_ = (LightStage) ((LightStage$Builder) LightStage.newBuilder(this.endLights_).mergeFrom(lightStage)).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    final void mergeStartLights(LightStage lightStage) {
        lightStage.getClass();
        LightStage lightStage2 = this.startLights_;
        if (lightStage2 == null || lightStage2 == LightStage.getDefaultInstance()) {
            this.startLights_ = lightStage;
        } else {
            this.startLights_ = (LightStage) ((LightStage$Builder) LightStage.newBuilder(this.startLights_).mergeFrom(lightStage)).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    final void mergeTiming(TimingSpec timingSpec) {
        timingSpec.getClass();
        TimingSpec timingSpec2 = this.timing_;
        if (timingSpec2 == null || timingSpec2 == TimingSpec.getDefaultInstance()) {
            this.timing_ = timingSpec;
        } else {
            this.timing_ = (TimingSpec) ((TimingSpec$Builder) TimingSpec.newBuilder(this.timing_).mergeFrom(timingSpec)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    final void setEndLights(LightStage lightStage) {
        lightStage.getClass();
        this.endLights_ = lightStage;
        this.bitField0_ |= 8;
    }

    final void setStartLights(LightStage lightStage) {
        lightStage.getClass();
        this.startLights_ = lightStage;
        this.bitField0_ |= 4;
    }

    final void setTiming(TimingSpec timingSpec) {
        timingSpec.getClass();
        this.timing_ = timingSpec;
        this.bitField0_ |= 2;
    }

    final void setType(TransitionType transitionType) {
        this.type_ = transitionType.getNumber();
        this.bitField0_ |= 1;
    }

    static {
        TransitionSpec transitionSpec = new TransitionSpec();
        DEFAULT_INSTANCE = transitionSpec;
        GeneratedMessageLite.registerDefaultInstance(TransitionSpec.class, transitionSpec);
    }

    private TransitionSpec() {
    }

    public static TransitionSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransitionSpec$Builder newBuilder(TransitionSpec transitionSpec) {
        return (TransitionSpec$Builder) DEFAULT_INSTANCE.createBuilder(transitionSpec);
    }

    public static TransitionSpec parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static TransitionSpec parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TransitionSpec parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TransitionSpec parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TransitionSpec parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TransitionSpec parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static TransitionSpec parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static TransitionSpec parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static TransitionSpec parseFrom(InputStream inputStream) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TransitionSpec parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TransitionSpec parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TransitionSpec parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TransitionSpec) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
