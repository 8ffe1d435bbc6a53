/*
 * Turns a DynamicScheme into Compose theming for a wallpaper preview. WallpaperPreviewTheme
 * resolves each Material color role against the scheme with getArgb, builds a Material3
 * ColorScheme from the results, and installs it with MaterialTheme. It also builds an
 * AndroidColorScheme from three fixed primary colors and passes it to the content lambda with id
 * 0, which provides it through LocalAndroidColorScheme around the wrapped content. The function
 * runs inside a Compose restart group: when the group can restart, a lambda with id 1 re-invokes
 * the function with the same scheme and content.
 */
package com.google.android.apps.magicportrait.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.android.compose.theme.AndroidColorScheme;
import com.android.systemui.monet.CustomDynamicColors;
import com.android.systemui.monet.CustomDynamicColors$$ExternalSyntheticLambda5;
import com.android.systemui.monet.CustomDynamicColors$$ExternalSyntheticLambda80;
import com.google.ux.material.libmonet.dynamiccolor.ColorSpec2021$$ExternalSyntheticLambda1;
import com.google.ux.material.libmonet.dynamiccolor.ColorSpec2025;
import com.google.ux.material.libmonet.dynamiccolor.DynamicColor$Builder;
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;
import com.google.ux.material.libmonet.dynamiccolor.MaterialDynamicColors;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.function.Supplier;

public abstract class MagicPortraitThemeKt {
    /**
     * Composes wrapped under Material and Android color schemes derived from dynamicScheme. The
     * argument i holds the caller's changed flags. All colors are recomputed from dynamicScheme
     * each time the body runs, and nothing is cached between calls.
     */
    public static final void WallpaperPreviewTheme(DynamicScheme dynamicScheme, ComposableLambdaImpl wrapped, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Opens a restart group under a fixed key. The group must always be closed by
        // endRestartGroup below, and both the skip branch and the compose branch fall through to
        // that call.
        composer2.startRestartGroup(-1219483591);
        // Adds a flag for whether dynamicScheme differs from the last composition: 4 when
        // changedInstance reports a change, 2 otherwise. For example, with i = 16 and an unchanged
        // scheme, dirty = 18; with a changed scheme, dirty = 20.
        int dirty = i | (composer2.changedInstance(dynamicScheme) ? 4 : 2);
        // Worked through: dirty = 18 gives 19 & 18 = 18, so the second argument is false and dirty
        // & 1 is 0, which allows a skip. dirty = 20 gives 19 & 20 = 16, which is not 18, so the
        // body runs.
        if (!composer2.shouldExecute(dirty & 1, (19 & dirty) != 18)) {
            composer2.skipToGroupEnd();
        } else {
            OpaqueKey invocation = ComposerKt.invocation;
            // The CustomDynamicColors instance is used later to resolve its own roles against the
            // scheme, and its mMdc is set before any supplier is bound to it.
            CustomDynamicColors customDynamicColors = new CustomDynamicColors();
            customDynamicColors.mMdc = new MaterialDynamicColors();
            // Twenty-two suppliers are created, and each is bound to the same CustomDynamicColors.
            // The constructor ids are not in ascending order (0, 13, 16–21, 1–12, 14, 15), so an
            // array index does not equal the id.
            Supplier[] supplierArr = new Supplier[22];
            CustomDynamicColors$$ExternalSyntheticLambda80 supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(0);
            supplier.f$0 = customDynamicColors;
            // Keeps the store to f$0 from being reordered after the array store that publishes the
            // supplier. Any code that reaches the supplier through the array therefore sees its
            // bound instance. The same pattern repeats for every supplier below.
            VarHandle.storeStoreFence();
            supplierArr[0] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(13);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[1] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(16);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[2] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(17);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[3] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(18);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[4] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(19);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[5] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(20);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[6] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(21);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[7] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(1);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[8] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(2);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[9] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(3);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[10] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(4);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[11] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(5);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[12] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(6);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[13] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(7);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[14] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(8);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[15] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(9);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[16] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(10);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[17] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(11);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[18] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(12);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[19] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(14);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[20] = supplier;
            supplier = new CustomDynamicColors$$ExternalSyntheticLambda80(15);
            supplier.f$0 = customDynamicColors;
            VarHandle.storeStoreFence();
            supplierArr[21] = supplier;
            Arrays.asList(supplierArr);
            VarHandle.storeStoreFence();
            // Uses the shared colorSpec held by MaterialDynamicColors for the standard roles,
            // while only scrim below is built locally.
            ColorSpec2025 colorSpec = MaterialDynamicColors.colorSpec;
            // getArgb resolves the role against dynamicScheme to a packed ARGB int, and
            // ColorKt.Color turns that into a Compose Color packed in a long. The same pattern
            // gives every role below, so each value depends only on dynamicScheme.
            long primary = ColorKt.Color(colorSpec.primary().getArgb(dynamicScheme));
            long onPrimary = ColorKt.Color(colorSpec.onPrimary().getArgb(dynamicScheme));
            long primaryContainer = ColorKt.Color(colorSpec.primaryContainer().getArgb(dynamicScheme));
            long onPrimaryContainer = ColorKt.Color(colorSpec.onPrimaryContainer().getArgb(dynamicScheme));
            long inversePrimary = ColorKt.Color(colorSpec.inversePrimary().getArgb(dynamicScheme));
            long secondary = ColorKt.Color(colorSpec.secondary().getArgb(dynamicScheme));
            long onSecondary = ColorKt.Color(colorSpec.onSecondary().getArgb(dynamicScheme));
            long secondaryContainer = ColorKt.Color(colorSpec.secondaryContainer().getArgb(dynamicScheme));
            long onSecondaryContainer = ColorKt.Color(colorSpec.onSecondaryContainer().getArgb(dynamicScheme));
            long tertiary = ColorKt.Color(colorSpec.tertiary().getArgb(dynamicScheme));
            long onTertiary = ColorKt.Color(colorSpec.onTertiary().getArgb(dynamicScheme));
            long tertiaryContainer = ColorKt.Color(colorSpec.tertiaryContainer().getArgb(dynamicScheme));
            long onTertiaryContainer = ColorKt.Color(colorSpec.onTertiaryContainer().getArgb(dynamicScheme));
            long background = ColorKt.Color(colorSpec.background().getArgb(dynamicScheme));
            long onBackground = ColorKt.Color(colorSpec.onBackground().getArgb(dynamicScheme));
            long surface = ColorKt.Color(colorSpec.surface().getArgb(dynamicScheme));
            long onSurface = ColorKt.Color(colorSpec.onSurface().getArgb(dynamicScheme));
            long surfaceVariant = ColorKt.Color(colorSpec.surfaceVariant().getArgb(dynamicScheme));
            long onSurfaceVariant = ColorKt.Color(colorSpec.onSurfaceVariant().getArgb(dynamicScheme));
            long surfaceTint = ColorKt.Color(colorSpec.surfaceTint().getArgb(dynamicScheme));
            long inverseSurface = ColorKt.Color(colorSpec.inverseSurface().getArgb(dynamicScheme));
            long inverseOnSurface = ColorKt.Color(colorSpec.inverseOnSurface().getArgb(dynamicScheme));
            long error = ColorKt.Color(colorSpec.error().getArgb(dynamicScheme));
            long onError = ColorKt.Color(colorSpec.onError().getArgb(dynamicScheme));
            long errorContainer = ColorKt.Color(colorSpec.errorContainer().getArgb(dynamicScheme));
            long onErrorContainer = ColorKt.Color(colorSpec.onErrorContainer().getArgb(dynamicScheme));
            long outline = ColorKt.Color(colorSpec.outline().getArgb(dynamicScheme));
            long outlineVariant = ColorKt.Color(colorSpec.outlineVariant().getArgb(dynamicScheme));
            // Scrim is not read from colorSpec. It is built from a DynamicColor$Builder with its
            // own name, palette lambda and tone lambda, then resolved against the same scheme as
            // the other roles.
            DynamicColor$Builder scrimBuilder = new DynamicColor$Builder();
            scrimBuilder.name = "scrim";
            scrimBuilder.palette = new ColorSpec2021$$ExternalSyntheticLambda1(28);
            scrimBuilder.tone = new CustomDynamicColors$$ExternalSyntheticLambda5(22);
            // The builder produces a new DynamicColor on every composition, because nothing here
            // remembers it.
            long scrim = ColorKt.Color(scrimBuilder.build().getArgb(dynamicScheme));
            long surfaceBright = ColorKt.Color(colorSpec.surfaceBright().getArgb(dynamicScheme));
            long surfaceContainer = ColorKt.Color(colorSpec.surfaceContainer().getArgb(dynamicScheme));
            long surfaceContainerHigh = ColorKt.Color(colorSpec.surfaceContainerHigh().getArgb(dynamicScheme));
            long surfaceContainerHighest = ColorKt.Color(colorSpec.surfaceContainerHighest().getArgb(dynamicScheme));
            long surfaceContainerLow = ColorKt.Color(colorSpec.surfaceContainerLow().getArgb(dynamicScheme));
            long surfaceContainerLowest = ColorKt.Color(colorSpec.surfaceContainerLowest().getArgb(dynamicScheme));
            long surfaceDim = ColorKt.Color(colorSpec.surfaceDim().getArgb(dynamicScheme));
            // Color.Unspecified is passed as the last twelve ColorScheme arguments, so those slots
            // carry no color from the scheme.
            long unspecified = Color.Unspecified;
            // The arguments are positional, so their order must match the Material3 ColorScheme
            // constructor, not the order in which the values were computed. For example,
            // surfaceDim is passed right after surfaceBright and before surfaceContainer, although
            // it is computed last. Swapping two longs would compile but give the wrong colors to
            // those roles.
            ColorScheme colorScheme = new ColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer,
                    inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
                    onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
                    surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError,
                    errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceDim,
                    surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
                    surfaceContainerLowest, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
            // These three fixed colors are later stored in the AndroidColorScheme, so they must be
            // computed before it is constructed.
            long primaryFixed = ColorKt.Color(colorSpec.primaryFixed().getArgb(dynamicScheme));
            long primaryFixedDim = ColorKt.Color(colorSpec.primaryFixedDim().getArgb(dynamicScheme));
            long onPrimaryFixed = ColorKt.Color(colorSpec.onPrimaryFixed().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.onPrimaryFixedVariant().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.secondaryFixed().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.secondaryFixedDim().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.onSecondaryFixed().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.onSecondaryFixedVariant().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.tertiaryFixed().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.tertiaryFixedDim().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.onTertiaryFixed().getArgb(dynamicScheme));
            ColorKt.Color(colorSpec.onTertiaryFixedVariant().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.brandA().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.brandB().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.brandC().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.brandD().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.clockHour().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.clockMinute().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.clockSecond().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.onShadeActive().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.onShadeActiveVariant().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.onShadeInactive().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.onShadeInactiveVariant().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.onThemeApp().getArgb(dynamicScheme));
            ColorKt.Color(CustomDynamicColors.overviewBackground().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.shadeActive().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.shadeDisabled().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.shadeInactive().getArgb(dynamicScheme));
            ColorKt.Color(CustomDynamicColors.themeApp().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.themeAppRing().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.themeNotif().getArgb(dynamicScheme));
            ColorKt.Color(CustomDynamicColors.underSurface().getArgb(dynamicScheme));
            ColorKt.Color(customDynamicColors.weatherTemp().getArgb(dynamicScheme));
            ColorKt.Color(CustomDynamicColors.widgetBackground().getArgb(dynamicScheme));
            ColorResources_androidKt.colorResource(17171315, composer2);
            ColorResources_androidKt.colorResource(17171317, composer2);
            ColorResources_androidKt.colorResource(17171319, composer2);
            ColorResources_androidKt.colorResource(17171321, composer2);
            // Only primaryFixed, primaryFixedDim and onPrimaryFixed go into the
            // AndroidColorScheme. Content that reads LocalAndroidColorScheme sees these values.
            AndroidColorScheme androidExtendedColors = new AndroidColorScheme(primaryFixed, primaryFixedDim, onPrimaryFixed);
            // The content callback (id 0) captures the AndroidColorScheme and the wrapped content.
            // It needs both fields set before MaterialTheme first invokes it.
            MagicPortraitThemeKt$$ExternalSyntheticLambda0 content = new MagicPortraitThemeKt$$ExternalSyntheticLambda0(0);
            content.f$0 = androidExtendedColors;
            content.f$1 = wrapped;
            // Orders the two field stores before the callback is handed to
            // rememberComposableLambda, which publishes it to the composer.
            VarHandle.storeStoreFence();
            // rememberComposableLambda keeps one lambda object at this position under its fixed
            // key and swaps in the new callback on each run. MaterialTheme therefore receives the
            // same instance across recompositions while still rendering the latest
            // AndroidColorScheme and wrapped content. Null is passed for the second and third
            // parameters.
            MaterialThemeKt.MaterialTheme(colorScheme, null, null,
                    ComposableLambdaKt.rememberComposableLambda(1419194381, content, composer2), composer2, 3072);
        }
        // endRestartGroup closes the group opened at the start and returns null when Compose has
        // no scope to restart. In that case no restart callback is registered.
        RecomposeScopeImpl endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart callback (id 1) captures the original inputs, not the computed colors,
            // so a restart rebuilds both schemes from dynamicScheme.
            MagicPortraitThemeKt$$ExternalSyntheticLambda0 restart = new MagicPortraitThemeKt$$ExternalSyntheticLambda0(1);
            restart.f$0 = dynamicScheme;
            restart.f$1 = wrapped;
            VarHandle.storeStoreFence();
            // Assigned after the fence, so Compose sees f$0 and f$1 already set whenever it runs
            // this block to recompose the function alone.
            endRestartGroup.block = restart;
        }
    }
}
