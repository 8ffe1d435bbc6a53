/*
 * Read-only view shared by Light and its builder. It pairs each of the ten fields with a has
 * method for presence and a get method for the value, so callers can inspect either kind of object
 * the same way without building.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LightOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();

    LightType getType();

    boolean hasEnabled();

    boolean getEnabled();

    boolean hasColor();

    Vec3 getColor();

    boolean hasIntensity();

    float getIntensity();

    boolean hasPosition();

    Vec3 getPosition();

    boolean hasDirection();

    Vec3 getDirection();

    boolean hasSpotSize();

    SpotSize getSpotSize();

    boolean hasFalloffDistance();

    float getFalloffDistance();

    boolean hasCastShadows();

    boolean getCastShadows();

    boolean hasCastLight();

    boolean getCastLight();

    boolean isInitialized();

    @Override
    MessageLite getDefaultInstanceForType();
}
