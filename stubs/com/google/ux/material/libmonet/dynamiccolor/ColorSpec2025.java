// Stand-in for libmonet's 2025 colour spec (not served by any registry): palettes from the seed's hue
// and chroma by variant, and each colour role as a palette and a tone for light and dark schemes.
package com.google.ux.material.libmonet.dynamiccolor;

import com.google.ux.material.libmonet.hct.Hct;
import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.function.Function;

public final class ColorSpec2025 implements ColorSpec {

    static DynamicColor role(String name, Function<DynamicScheme, TonalPalette> palette, double lightTone,
            double darkTone) {
        DynamicColor.Builder builder = new DynamicColor.Builder();
        builder.name = name;
        builder.palette = palette;
        builder.tone = s -> s.isDark ? darkTone : lightTone;
        return builder.build();
    }

    private static TonalPalette palette(Hct seed, double hueShift, double chroma) {
        return TonalPalette.fromHueAndChroma(seed.getHue() + hueShift, chroma);
    }

    @Override
    public TonalPalette getPrimaryPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        switch (variant) {
            case MONOCHROME: return palette(seed, 0, 0);
            case NEUTRAL: return palette(seed, 0, 12);
            case VIBRANT: return palette(seed, 0, Math.max(seed.getChroma(), 64));
            case EXPRESSIVE: return palette(seed, 240, 40);
            case CONTENT: return palette(seed, 0, seed.getChroma());
            case RAINBOW: return palette(seed, 0, 48);
            case FRUIT_SALAD: return palette(seed, -50, 48);
            default: return palette(seed, 0, 36);
        }
    }

    @Override
    public TonalPalette getSecondaryPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        switch (variant) {
            case MONOCHROME: return palette(seed, 0, 0);
            case NEUTRAL: return palette(seed, 0, 8);
            case VIBRANT: return palette(seed, 15, 24);
            case EXPRESSIVE: return palette(seed, 30, 24);
            case CONTENT: return palette(seed, 0, Math.max(seed.getChroma() - 32, seed.getChroma() / 2));
            case FRUIT_SALAD: return palette(seed, -50, 36);
            default: return palette(seed, 0, 16);
        }
    }

    @Override
    public TonalPalette getTertiaryPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        switch (variant) {
            case MONOCHROME: return palette(seed, 0, 0);
            case NEUTRAL: return palette(seed, 60, 16);
            case VIBRANT: return palette(seed, 60, 32);
            case EXPRESSIVE: return palette(seed, 120, 32);
            case CONTENT: return palette(seed, 60, Math.max(seed.getChroma() - 32, seed.getChroma() / 2));
            case FRUIT_SALAD: return palette(seed, 0, 36);
            default: return palette(seed, 60, 24);
        }
    }

    @Override
    public TonalPalette getNeutralPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        switch (variant) {
            case MONOCHROME: case RAINBOW: return palette(seed, 0, 0);
            case NEUTRAL: return palette(seed, 0, 2);
            case VIBRANT: case FRUIT_SALAD: return palette(seed, 0, 10);
            case EXPRESSIVE: return palette(seed, 15, 8);
            case CONTENT: return palette(seed, 0, seed.getChroma() / 8);
            default: return palette(seed, 0, 6);
        }
    }

    @Override
    public TonalPalette getNeutralVariantPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        switch (variant) {
            case MONOCHROME: case RAINBOW: return palette(seed, 0, 0);
            case NEUTRAL: return palette(seed, 0, 2);
            case VIBRANT: return palette(seed, 0, 12);
            case EXPRESSIVE: return palette(seed, 15, 12);
            case FRUIT_SALAD: return palette(seed, 0, 16);
            case CONTENT: return palette(seed, 0, seed.getChroma() / 8 + 4);
            default: return palette(seed, 0, 8);
        }
    }

    @Override
    public TonalPalette getErrorPalette(Variant variant, Hct seed, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel) {
        return TonalPalette.fromHueAndChroma(25, 84);
    }

    public DynamicColor background() {
        return role("background", s -> s.neutralPalette, 98, 6);
    }

    public DynamicColor onBackground() {
        return role("onBackground", s -> s.neutralPalette, 10, 90);
    }

    public DynamicColor surface() {
        return role("surface", s -> s.neutralPalette, 98, 6);
    }

    public DynamicColor surfaceDim() {
        return role("surfaceDim", s -> s.neutralPalette, 87, 6);
    }

    public DynamicColor surfaceBright() {
        return role("surfaceBright", s -> s.neutralPalette, 98, 24);
    }

    public DynamicColor surfaceContainerLowest() {
        return role("surfaceContainerLowest", s -> s.neutralPalette, 100, 4);
    }

    public DynamicColor surfaceContainerLow() {
        return role("surfaceContainerLow", s -> s.neutralPalette, 96, 10);
    }

    public DynamicColor surfaceContainer() {
        return role("surfaceContainer", s -> s.neutralPalette, 94, 12);
    }

    public DynamicColor surfaceContainerHigh() {
        return role("surfaceContainerHigh", s -> s.neutralPalette, 92, 17);
    }

    public DynamicColor surfaceContainerHighest() {
        return role("surfaceContainerHighest", s -> s.neutralPalette, 90, 22);
    }

    public DynamicColor onSurface() {
        return role("onSurface", s -> s.neutralPalette, 10, 90);
    }

    public DynamicColor surfaceVariant() {
        return role("surfaceVariant", s -> s.neutralVariantPalette, 90, 30);
    }

    public DynamicColor onSurfaceVariant() {
        return role("onSurfaceVariant", s -> s.neutralVariantPalette, 30, 80);
    }

    public DynamicColor inverseSurface() {
        return role("inverseSurface", s -> s.neutralPalette, 20, 90);
    }

    public DynamicColor inverseOnSurface() {
        return role("inverseOnSurface", s -> s.neutralPalette, 95, 20);
    }

    public DynamicColor outline() {
        return role("outline", s -> s.neutralVariantPalette, 50, 60);
    }

    public DynamicColor outlineVariant() {
        return role("outlineVariant", s -> s.neutralVariantPalette, 80, 30);
    }

    public DynamicColor surfaceTint() {
        return role("surfaceTint", s -> s.primaryPalette, 40, 80);
    }

    public DynamicColor primary() {
        return role("primary", s -> s.primaryPalette, 40, 80);
    }

    public DynamicColor onPrimary() {
        return role("onPrimary", s -> s.primaryPalette, 100, 20);
    }

    public DynamicColor primaryContainer() {
        return role("primaryContainer", s -> s.primaryPalette, 90, 30);
    }

    public DynamicColor onPrimaryContainer() {
        return role("onPrimaryContainer", s -> s.primaryPalette, 10, 90);
    }

    public DynamicColor inversePrimary() {
        return role("inversePrimary", s -> s.primaryPalette, 80, 40);
    }

    public DynamicColor secondary() {
        return role("secondary", s -> s.secondaryPalette, 40, 80);
    }

    public DynamicColor onSecondary() {
        return role("onSecondary", s -> s.secondaryPalette, 100, 20);
    }

    public DynamicColor secondaryContainer() {
        return role("secondaryContainer", s -> s.secondaryPalette, 90, 30);
    }

    public DynamicColor onSecondaryContainer() {
        return role("onSecondaryContainer", s -> s.secondaryPalette, 10, 90);
    }

    public DynamicColor tertiary() {
        return role("tertiary", s -> s.tertiaryPalette, 40, 80);
    }

    public DynamicColor onTertiary() {
        return role("onTertiary", s -> s.tertiaryPalette, 100, 20);
    }

    public DynamicColor tertiaryContainer() {
        return role("tertiaryContainer", s -> s.tertiaryPalette, 90, 30);
    }

    public DynamicColor onTertiaryContainer() {
        return role("onTertiaryContainer", s -> s.tertiaryPalette, 10, 90);
    }

    public DynamicColor error() {
        return role("error", s -> s.errorPalette, 40, 80);
    }

    public DynamicColor onError() {
        return role("onError", s -> s.errorPalette, 100, 20);
    }

    public DynamicColor errorContainer() {
        return role("errorContainer", s -> s.errorPalette, 90, 30);
    }

    public DynamicColor onErrorContainer() {
        return role("onErrorContainer", s -> s.errorPalette, 10, 90);
    }

    public DynamicColor primaryFixed() {
        return role("primaryFixed", s -> s.primaryPalette, 90, 90);
    }

    public DynamicColor primaryFixedDim() {
        return role("primaryFixedDim", s -> s.primaryPalette, 80, 80);
    }

    public DynamicColor onPrimaryFixed() {
        return role("onPrimaryFixed", s -> s.primaryPalette, 10, 10);
    }

    public DynamicColor onPrimaryFixedVariant() {
        return role("onPrimaryFixedVariant", s -> s.primaryPalette, 30, 30);
    }

    public DynamicColor secondaryFixed() {
        return role("secondaryFixed", s -> s.secondaryPalette, 90, 90);
    }

    public DynamicColor secondaryFixedDim() {
        return role("secondaryFixedDim", s -> s.secondaryPalette, 80, 80);
    }

    public DynamicColor onSecondaryFixed() {
        return role("onSecondaryFixed", s -> s.secondaryPalette, 10, 10);
    }

    public DynamicColor onSecondaryFixedVariant() {
        return role("onSecondaryFixedVariant", s -> s.secondaryPalette, 30, 30);
    }

    public DynamicColor tertiaryFixed() {
        return role("tertiaryFixed", s -> s.tertiaryPalette, 90, 90);
    }

    public DynamicColor tertiaryFixedDim() {
        return role("tertiaryFixedDim", s -> s.tertiaryPalette, 80, 80);
    }

    public DynamicColor onTertiaryFixed() {
        return role("onTertiaryFixed", s -> s.tertiaryPalette, 10, 10);
    }

    public DynamicColor onTertiaryFixedVariant() {
        return role("onTertiaryFixedVariant", s -> s.tertiaryPalette, 30, 30);
    }
}
