// Stand-in for the MSDL repository's haptic data entry (not served by any registry): supplies a composition.
package com.google.android.msdl.data.repository;

import com.google.android.msdl.data.model.HapticComposition;

import java.util.function.Supplier;

public final class MSDLRepositoryImpl$Companion$HAPTIC_DATA$1 implements Supplier<HapticComposition> {
    private final HapticComposition composition;

    public MSDLRepositoryImpl$Companion$HAPTIC_DATA$1(HapticComposition composition) {
        this.composition = composition;
    }

    @Override
    public HapticComposition get() {
        return composition;
    }
}
