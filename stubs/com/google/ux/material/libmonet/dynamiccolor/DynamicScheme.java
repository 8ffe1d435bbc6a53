// Stand-in for libmonet's DynamicScheme (not served by any registry): a seed colour, a variant, light or
// dark, a contrast level and the tonal palettes the dynamic colours read.
package com.google.ux.material.libmonet.dynamiccolor;

import com.google.ux.material.libmonet.hct.Hct;
import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.List;

/**
 * Platform in this stub has only PHONE, where libmonet's DynamicScheme.Platform also has WATCH.
 */
public class DynamicScheme {
    public enum Platform {
        PHONE
    }

    public final List<Hct> sourceColorHctList;
    public final Hct sourceColorHct;
    public final Variant variant;
    public final boolean isDark;
    public final double contrastLevel;
    public final Platform platform;
    public final ColorSpec.SpecVersion specVersion;
    public final TonalPalette primaryPalette;
    public final TonalPalette secondaryPalette;
    public final TonalPalette tertiaryPalette;
    public final TonalPalette neutralPalette;
    public final TonalPalette neutralVariantPalette;
    public final TonalPalette errorPalette;

    public DynamicScheme(List<Hct> sourceColorHctList, Variant variant, boolean isDark, double contrastLevel,
            Platform platform, ColorSpec.SpecVersion specVersion, TonalPalette primaryPalette,
            TonalPalette secondaryPalette, TonalPalette tertiaryPalette, TonalPalette neutralPalette,
            TonalPalette neutralVariantPalette, TonalPalette errorPalette) {
        this.sourceColorHctList = sourceColorHctList;
        this.sourceColorHct = sourceColorHctList.get(0);
        this.variant = variant;
        this.isDark = isDark;
        this.contrastLevel = contrastLevel;
        this.platform = platform;
        this.specVersion = specVersion;
        this.primaryPalette = primaryPalette;
        this.secondaryPalette = secondaryPalette;
        this.tertiaryPalette = tertiaryPalette;
        this.neutralPalette = neutralPalette;
        this.neutralVariantPalette = neutralVariantPalette;
        this.errorPalette = errorPalette;
    }
}
