/*
 * Holder class for the Light proto file. registerAllExtensions has an empty body, so calling it
 * leaves the registry unchanged.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.ExtensionRegistryLite;

public final class LightOuterClass {
    private LightOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
