package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A LightStage is a proto description of a list of lights.
 */
public final class LightStage extends GeneratedMessageLite<LightStage, LightStage$Builder> implements LightStageOrBuilder {
    static final LightStage DEFAULT_INSTANCE;
    public static final int LIGHTS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Internal.ProtobufList lights_ = emptyProtobufList();

    private LightStage() {
    }

    final void addAllLights(Iterable iterable) {
        ensureLightsIsMutable();
        AbstractMessageLite.addAll(iterable, this.lights_);
    }

    final void addLights(Light light) {
        light.getClass();
        ensureLightsIsMutable();
        this.lights_.add(light);
    }

    final void clearLights() {
        this.lights_ = emptyProtobufList();
    }

    private void ensureLightsIsMutable() {
        Internal.ProtobufList protobufList = this.lights_;
        if (!protobufList.isModifiable()) {
            this.lights_ = mutableCopy(protobufList);
        }
    }

    public static LightStage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LightStage$Builder newBuilder() {
        return (LightStage$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LightStage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (LightStage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LightStage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    final void removeLights(int i) {
        ensureLightsIsMutable();
        this.lights_.remove(i);
    }

    final void setLights(int i, Light light) {
        light.getClass();
        ensureLightsIsMutable();
        this.lights_.set(i, light);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"lights_", Light.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case 3:
                return new LightStage();
            case 4:
                return new LightStage$Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LightStage.class) {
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

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final Light getLights(int i) {
        return (Light) this.lights_.get(i);
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final int getLightsCount() {
        return this.lights_.size();
    }

    @Override // com.google.android.libraries.graphics.lightsuite.protos.LightStageOrBuilder
    public final List<Light> getLightsList() {
        return this.lights_;
    }

    public final LightOrBuilder getLightsOrBuilder(int i) {
        return (LightOrBuilder) this.lights_.get(i);
    }

    public final List<? extends LightOrBuilder> getLightsOrBuilderList() {
        return this.lights_;
    }

    static {
        LightStage lightStage = new LightStage();
        DEFAULT_INSTANCE = lightStage;
        GeneratedMessageLite.registerDefaultInstance(LightStage.class, lightStage);
    }

    public static LightStage$Builder newBuilder(LightStage lightStage) {
        return (LightStage$Builder) DEFAULT_INSTANCE.createBuilder(lightStage);
    }

    public static LightStage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LightStage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LightStage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LightStage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    final void addLights(int i, Light light) {
        light.getClass();
        ensureLightsIsMutable();
        this.lights_.add(i, light);
    }

    public static LightStage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LightStage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LightStage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static LightStage parseFrom(InputStream inputStream) throws IOException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LightStage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LightStage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LightStage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LightStage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
