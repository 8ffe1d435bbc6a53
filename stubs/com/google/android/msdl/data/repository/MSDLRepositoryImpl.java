// Stand-in for the MSDL repository (not served by any registry): the haptic composition of each token.
package com.google.android.msdl.data.repository;

import android.os.VibrationEffect;

import com.google.android.msdl.data.model.HapticComposition;
import com.google.android.msdl.data.model.HapticCompositionPrimitive;
import com.google.android.msdl.data.model.HapticToken;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each HapticToken to a fixed composition of one primitive with a predefined fallback effect,
 * filled once in the static block; getHapticData is a plain lookup in that map.
 */
public final class MSDLRepositoryImpl {
    public static final Map<HapticToken, MSDLRepositoryImpl$Companion$HAPTIC_DATA$1> HAPTIC_DATA =
            new EnumMap<>(HapticToken.class);

    static {
        HAPTIC_DATA.put(HapticToken.DRAG_INDICATOR, new MSDLRepositoryImpl$Companion$HAPTIC_DATA$1(
                new HapticComposition(List.of(new HapticCompositionPrimitive(
                        VibrationEffect.Composition.PRIMITIVE_LOW_TICK, 0.5f, 0)), VibrationEffect.EFFECT_TICK)));
        HAPTIC_DATA.put(HapticToken.LIMIT_REACHED, new MSDLRepositoryImpl$Companion$HAPTIC_DATA$1(
                new HapticComposition(List.of(new HapticCompositionPrimitive(
                        VibrationEffect.Composition.PRIMITIVE_CLICK, 1f, 0)), VibrationEffect.EFFECT_HEAVY_CLICK)));
    }

    public MSDLRepositoryImpl$Companion$HAPTIC_DATA$1 getHapticData(HapticToken token) {
        return HAPTIC_DATA.get(token);
    }
}
