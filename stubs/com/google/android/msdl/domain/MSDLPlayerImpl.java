// Stand-in for the MSDL player (not served by any registry): composes a token's primitives, or plays its
// predefined fallback, on the Vibrator through the executor, and logs each token played.
package com.google.android.msdl.domain;

import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.google.android.msdl.data.model.HapticComposition;
import com.google.android.msdl.data.model.HapticCompositionPrimitive;
import com.google.android.msdl.data.model.MSDLToken;
import com.google.android.msdl.data.repository.MSDLRepositoryImpl;
import com.google.android.msdl.data.repository.MSDLRepositoryImpl$Companion$HAPTIC_DATA$1;
import com.google.android.msdl.logging.MSDLEvent;
import com.google.android.msdl.logging.MSDLHistoryLoggerImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Looks up the token's composition and returns quietly if none exists, then builds either the
 * predefined fallback, when the map holds true for the token, or a composition whose primitive
 * scales are multiplied by a DynamicVibrationScale's scale (1 otherwise). The vibration is posted
 * to the executor, while the event is logged on the caller's thread, possibly before it plays.
 */
public final class MSDLPlayerImpl implements MSDLPlayer {
    /** The primitives the repository's compositions use. */
    public static final List<Integer> REQUIRED_PRIMITIVES =
            List.of(VibrationEffect.Composition.PRIMITIVE_CLICK, VibrationEffect.Composition.PRIMITIVE_LOW_TICK);

    public MSDLRepositoryImpl repository;
    public Vibrator vibrator;
    public Executor executor;
    public Map<MSDLToken, Boolean> useHapticFallbackForToken;
    public MSDLHistoryLoggerImpl historyLogger;

    @Override
    public void playToken(MSDLToken token, InteractionProperties properties) {
        MSDLRepositoryImpl$Companion$HAPTIC_DATA$1 data = repository.getHapticData(token.hapticToken);
        HapticComposition composition = data != null ? data.get() : null;
        if (composition == null) {
            return;
        }
        VibrationEffect effect;
        if (Boolean.TRUE.equals(useHapticFallbackForToken.get(token))) {
            effect = VibrationEffect.createPredefined(composition.fallbackEffectId);
        } else {
            float scale = properties instanceof InteractionProperties.DynamicVibrationScale
                    ? ((InteractionProperties.DynamicVibrationScale) properties).getScale() : 1f;
            VibrationEffect.Composition composer = VibrationEffect.startComposition();
            for (HapticCompositionPrimitive primitive : composition.primitives) {
                composer.addPrimitive(primitive.primitiveId, primitive.scale * scale, primitive.delayMillis);
            }
            effect = composer.compose();
        }
        VibrationAttributes attributes = properties != null ? properties.getVibrationAttributes() : null;
        executor.execute(() -> {
            if (attributes != null) {
                vibrator.vibrate(effect, attributes);
            } else {
                vibrator.vibrate(effect);
            }
        });
        historyLogger.addEvent(new MSDLEvent(token, properties));
    }
}
