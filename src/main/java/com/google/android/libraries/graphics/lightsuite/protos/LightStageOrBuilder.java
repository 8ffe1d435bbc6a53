/*
 * Read-only access to the lights list, shared by LightStage and its builder so code can read
 * either one the same way.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LightStageOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    Light getLights(int i);

    int getLightsCount();

    List<Light> getLightsList();

    boolean isInitialized();
}
