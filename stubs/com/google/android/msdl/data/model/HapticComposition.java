// Stand-in for an MSDL haptic composition (not served by any registry): primitives to compose, and the
// predefined VibrationEffect to play where they are not supported.
package com.google.android.msdl.data.model;

import java.util.List;

public final class HapticComposition {
    public final List<HapticCompositionPrimitive> primitives;
    public final int fallbackEffectId;

    public HapticComposition(List<HapticCompositionPrimitive> primitives, int fallbackEffectId) {
        this.primitives = primitives;
        this.fallbackEffectId = fallbackEffectId;
    }
}
