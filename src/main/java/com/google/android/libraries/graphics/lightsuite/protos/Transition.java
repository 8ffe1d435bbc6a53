/*
 * Holder that cannot be instantiated; its registerAllExtensions has an empty body and leaves the
 * registry unchanged.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.ExtensionRegistryLite;

public final class Transition {
    private Transition() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
