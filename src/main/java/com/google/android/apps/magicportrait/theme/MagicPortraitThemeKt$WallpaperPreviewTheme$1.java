/*
 * Wraps the captured content in a composition where LocalAndroidColorScheme resolves to the
 * captured color scheme, and skips that work when the composer reports nothing to recompose.
 */
package com.google.android.apps.magicportrait.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.android.compose.theme.AndroidColorScheme;
import com.android.compose.theme.AndroidColorSchemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagicPortraitThemeKt$WallpaperPreviewTheme$1 implements Function2 {
    public final AndroidColorScheme $newAndroidColorScheme;
    public final ComposableLambdaImpl $content;

    public MagicPortraitThemeKt$WallpaperPreviewTheme$1(AndroidColorScheme scheme, ComposableLambdaImpl content) {
        this.$newAndroidColorScheme = scheme;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // When the low two bits of the changed mask equal 2 and the composer is skipping, the
        // group is skipped without re-providing the scheme or re-invoking the content.
        if ((((Number) changed).intValue() & 3) == 2) {
            ComposerImpl $this$skipToGroupEnd$iv = (ComposerImpl) $composer;
            if ($this$skipToGroupEnd$iv.getSkipping()) {
                $this$skipToGroupEnd$iv.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        OpaqueKey invocation = ComposerKt.invocation;
        // The scheme is bound only for the composition inside $content, so LocalAndroidColorScheme
        // reads there return it.
        CompositionLocalKt.CompositionLocalProvider(AndroidColorSchemeKt.LocalAndroidColorScheme.defaultProvidedValue$runtime_release($newAndroidColorScheme), $content, $composer, 8);
        return Unit.INSTANCE;
    }
}
