/*
 * Builds the Compose Material theme for the wallpaper preview from one dynamic colour scheme. Each
 * Material colour role is resolved to an ARGB colour against that scheme and wrapped as a Compose
 * Color, and scrim is assembled by hand. The three fixed primary colours are passed on separately
 * as an AndroidColorScheme. The composable computes the role colours, builds the ColorScheme, then
 * the AndroidColorScheme, and finally wraps content in MaterialTheme with the Android scheme
 * provided as a composition local. Nothing here is remembered, so every recomposition works out
 * all colours again from scheme.
 */
package com.google.android.apps.magicportrait.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.android.compose.theme.AndroidColorScheme
import com.android.compose.theme.LocalAndroidColorScheme
import com.android.systemui.monet.`CustomDynamicColors$$ExternalSyntheticLambda5`
import com.google.ux.material.libmonet.dynamiccolor.`ColorSpec2021$$ExternalSyntheticLambda1`
import com.google.ux.material.libmonet.dynamiccolor.DynamicColor
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme
import com.google.ux.material.libmonet.dynamiccolor.MaterialDynamicColors

/**
 * The Kotlin form of MagicPortraitThemeKt.WallpaperPreviewTheme (the Java copy casts to a composer
 * class that Compose no longer has, and cannot reach ColorScheme's constructor): a Material
 * ColorScheme built from [scheme], with the three fixed primary colours in LocalAndroidColorScheme.
 */
@Composable
fun WallpaperPreviewTheme(scheme: DynamicScheme, content: @Composable () -> Unit) {
    // colorSpec is read once, and each of its role methods returns a DynamicColor that the local
    // color() extension turns into a Compose Color, so a different scheme changes every role
    // together.
    val colorSpec = MaterialDynamicColors.colorSpec
    // Every role is resolved against the one scheme.
    fun DynamicColor.color() = Color(getArgb(scheme))
    // Unlike the other roles, scrim is assembled from a name, palette and tone.
    val scrim =
        DynamicColor.Builder()
            .apply {
                // The name labels this role, while the palette and tone set on the next two lines
                // decide the colour that getArgb produces when color() resolves it against scheme.
                name = "scrim"
                palette = `ColorSpec2021$$ExternalSyntheticLambda1`(28)
                tone = `CustomDynamicColors$$ExternalSyntheticLambda5`(22)
            }
            .build()
    // Named arguments fix which role each colour fills, so their order does not matter. Every role
    // except scrim comes straight from colorSpec, and scrim comes from the builder above.
    val colorScheme =
        ColorScheme(
            primary = colorSpec.primary().color(),
            onPrimary = colorSpec.onPrimary().color(),
            primaryContainer = colorSpec.primaryContainer().color(),
            onPrimaryContainer = colorSpec.onPrimaryContainer().color(),
            inversePrimary = colorSpec.inversePrimary().color(),
            secondary = colorSpec.secondary().color(),
            onSecondary = colorSpec.onSecondary().color(),
            secondaryContainer = colorSpec.secondaryContainer().color(),
            onSecondaryContainer = colorSpec.onSecondaryContainer().color(),
            tertiary = colorSpec.tertiary().color(),
            onTertiary = colorSpec.onTertiary().color(),
            tertiaryContainer = colorSpec.tertiaryContainer().color(),
            onTertiaryContainer = colorSpec.onTertiaryContainer().color(),
            background = colorSpec.background().color(),
            onBackground = colorSpec.onBackground().color(),
            surface = colorSpec.surface().color(),
            onSurface = colorSpec.onSurface().color(),
            surfaceVariant = colorSpec.surfaceVariant().color(),
            onSurfaceVariant = colorSpec.onSurfaceVariant().color(),
            surfaceTint = colorSpec.surfaceTint().color(),
            inverseSurface = colorSpec.inverseSurface().color(),
            inverseOnSurface = colorSpec.inverseOnSurface().color(),
            error = colorSpec.error().color(),
            onError = colorSpec.onError().color(),
            errorContainer = colorSpec.errorContainer().color(),
            onErrorContainer = colorSpec.onErrorContainer().color(),
            outline = colorSpec.outline().color(),
            outlineVariant = colorSpec.outlineVariant().color(),
            scrim = scrim.color(),
            surfaceBright = colorSpec.surfaceBright().color(),
            surfaceDim = colorSpec.surfaceDim().color(),
            surfaceContainer = colorSpec.surfaceContainer().color(),
            surfaceContainerHigh = colorSpec.surfaceContainerHigh().color(),
            surfaceContainerHighest = colorSpec.surfaceContainerHighest().color(),
            surfaceContainerLow = colorSpec.surfaceContainerLow().color(),
            surfaceContainerLowest = colorSpec.surfaceContainerLowest().color(),
            // The fixed roles of Material's scheme stay unspecified; the three that the editor
            // reads go to AndroidColorScheme below.
            primaryFixed = Color.Unspecified,
            primaryFixedDim = Color.Unspecified,
            onPrimaryFixed = Color.Unspecified,
            onPrimaryFixedVariant = Color.Unspecified,
            secondaryFixed = Color.Unspecified,
            secondaryFixedDim = Color.Unspecified,
            onSecondaryFixed = Color.Unspecified,
            onSecondaryFixedVariant = Color.Unspecified,
            tertiaryFixed = Color.Unspecified,
            tertiaryFixedDim = Color.Unspecified,
            onTertiaryFixed = Color.Unspecified,
            onTertiaryFixedVariant = Color.Unspecified,
        )
    // Color.value is the packed ULong form of a Compose Color, and toLong keeps its bits as they
    // are. Only the argument order tells the constructor that these three are primaryFixed,
    // primaryFixedDim and onPrimaryFixed, in that order.
    val androidColorScheme =
        AndroidColorScheme(
            colorSpec.primaryFixed().color().value.toLong(),
            colorSpec.primaryFixedDim().color().value.toLong(),
            colorSpec.onPrimaryFixed().color().value.toLong(),
        )
    // The provider sits inside MaterialTheme, so content reads the Material roles through
    // MaterialTheme.colorScheme and the three fixed colours through
    // LocalAndroidColorScheme.current.
    MaterialTheme(colorScheme = colorScheme) {
        // Bound for content and its descendants only.
        CompositionLocalProvider(LocalAndroidColorScheme provides androidColorScheme, content = content)
    }
}
