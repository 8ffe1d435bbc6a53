/*
 * Read-only view of a transition spec that both the TransitionSpec message and its builder
 * implement, so callers can query the type, timing and light stages, and whether each is present,
 * from either one.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TransitionSpecOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    LightStage getEndLights();

    LightStage getStartLights();

    TimingSpec getTiming();

    @Deprecated
    TransitionType getType();

    boolean hasEndLights();

    boolean hasStartLights();

    boolean hasTiming();

    @Deprecated
    boolean hasType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
