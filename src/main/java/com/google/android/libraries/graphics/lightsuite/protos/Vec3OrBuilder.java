/*
 * Read access to three float coordinates, each with a has method saying whether it is set.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Vec3OrBuilder extends MessageLiteOrBuilder {
    float getX();

    float getY();

    float getZ();

    boolean hasX();

    boolean hasY();

    boolean hasZ();
}
