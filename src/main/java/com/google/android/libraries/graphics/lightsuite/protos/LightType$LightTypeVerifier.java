/*
 * Tells protobuf whether a wire number is a known LightType by asking forNumber; any number other
 * than 1 to 4 is out of range.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;

final class LightType$LightTypeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new LightType$LightTypeVerifier();

    private LightType$LightTypeVerifier() {
    }

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return LightType.forNumber(i) != null;
    }
}
