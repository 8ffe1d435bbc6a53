/*
 * Read-only view shared by SpotSize and its builder, so callers can query both cone angles and
 * whether each is set.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SpotSizeOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    float getMaxConeAngle();

    float getMinConeAngle();

    boolean hasMaxConeAngle();

    boolean hasMinConeAngle();

    boolean isInitialized();
}
