/*
 * Read-only view shared by SinglePropertyTransitionSpec and its builder, so callers can read
 * property, timing and target source, or test their presence, from either.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SinglePropertyTransitionSpecOrBuilder extends MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    AnimatableProperty getProperty();

    Light getTargetSource();

    TimingSpec getTiming();

    boolean hasProperty();

    boolean hasTargetSource();

    boolean hasTiming();

    boolean isInitialized();
}
