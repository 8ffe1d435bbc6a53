/*
 * Read-only view shared by ControlPoint and its builder, giving each coordinate's value and
 * whether it was explicitly set.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ControlPointOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    float getX();

    float getY();

    boolean hasX();

    boolean hasY();

    boolean isInitialized();
}
