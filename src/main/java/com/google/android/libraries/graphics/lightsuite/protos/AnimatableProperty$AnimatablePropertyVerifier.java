/*
 * Protobuf enum verifier: a number is in range exactly when AnimatableProperty.forNumber returns
 * non-null for it. The private constructor keeps INSTANCE the only copy.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;

final class AnimatableProperty$AnimatablePropertyVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new AnimatableProperty$AnimatablePropertyVerifier();

    private AnimatableProperty$AnimatablePropertyVerifier() {
    }

    @Override
    public final boolean isInRange(int i) {
        return AnimatableProperty.forNumber(i) != null;
    }
}
