/*
 * Read-only view shared by TimingSpec and its builder, so callers can read duration, delay and
 * easing and test whether each is present.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TimingSpecOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    float getDelay();

    float getDuration();

    BezierCurve getEasing();

    boolean hasDelay();

    boolean hasDuration();

    boolean hasEasing();

    boolean isInitialized();
}
