/*
 * Singleton ToIntFunction that unboxes mesh indices held as Integer objects into primitive ints.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

import java.util.function.ToIntFunction;

/** Unboxes an {@link Integer} mesh index. */
public final class EffectGenerationResponseParser$convertToAndroidTexturedMesh$indices$1 implements ToIntFunction {
    public static final EffectGenerationResponseParser$convertToAndroidTexturedMesh$indices$1 INSTANCE =
            new EffectGenerationResponseParser$convertToAndroidTexturedMesh$indices$1();

    @Override
    public final int applyAsInt(Object index) {
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException
        // when unboxed.
        return (Integer) index;
    }
}
