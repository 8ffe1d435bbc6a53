/*
 * Implements the two callbacks that WallpaperPreviewTheme hands to Compose, with $r8$classId
 * choosing between them. Id 0 is the theme's content: it makes an AndroidColorScheme available
 * through LocalAndroidColorScheme while the wrapped content composes. Any other id re-runs
 * WallpaperPreviewTheme with the captured scheme and content when Compose restarts that group.
 * Callers fill f$0 and f$1 after construction and before the first invoke.
 */
package com.google.android.apps.magicportrait.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.android.compose.theme.AndroidColorScheme;
import com.android.compose.theme.AndroidColorSchemeKt;
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagicPortraitThemeKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Fixed at construction and read on every invoke: 0 selects the content branch and every other
     * value selects the restart branch.
     */
    public final int $r8$classId;
    /**
     * Holds an AndroidColorScheme for id 0 and a DynamicScheme for other ids; invoke casts it to
     * the matching type, so storing the wrong type throws ClassCastException.
     */
    public Object f$0;
    public ComposableLambdaImpl f$1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitINSTANCE = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                AndroidColorScheme androidColorScheme = (AndroidColorScheme) this.f$0;
                ComposableLambdaImpl composableLambdaImpl = this.f$1;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // With changed = 2, the first argument is false and the second is 0, so
                // shouldExecute can return false. The group is then skipped and its previous
                // output kept.
                if (!composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    OpaqueKey invocation = ComposerKt.invocation;
                    CompositionLocalKt.CompositionLocalProvider(AndroidColorSchemeKt.LocalAndroidColorScheme.defaultProvidedValue$runtime(androidColorScheme), composableLambdaImpl, composerImpl, 8);
                }
                return unitINSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // The scheme and content captured at creation are passed unchanged, so the
                // restarted call computes its colors from the same DynamicScheme.
                MagicPortraitThemeKt.WallpaperPreviewTheme((DynamicScheme) this.f$0, this.f$1, composer2, RecomposeScopeImplKt.updateChangedFlags(49));
                return unitINSTANCE;
        }
    }

    public MagicPortraitThemeKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }
}
