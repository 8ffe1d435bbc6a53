// Stand-in for libmonet's SchemeRainbow (not served by any registry): a DynamicScheme of given palettes.
package com.google.ux.material.libmonet.scheme;

import com.google.ux.material.libmonet.dynamiccolor.ColorSpec;
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;
import com.google.ux.material.libmonet.dynamiccolor.Variant;
import com.google.ux.material.libmonet.hct.Hct;
import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.List;

/**
 * Palettes and variant are taken as given, where libmonet's SchemeRainbow builds its palettes from
 * the source colour and fixes Variant.RAINBOW.
 */
public class SchemeRainbow extends DynamicScheme {
    public SchemeRainbow(List<Hct> sourceColorHctList, Variant variant, boolean isDark, double contrastLevel,
            Platform platform, ColorSpec.SpecVersion specVersion, TonalPalette primaryPalette,
            TonalPalette secondaryPalette, TonalPalette tertiaryPalette, TonalPalette neutralPalette,
            TonalPalette neutralVariantPalette, TonalPalette errorPalette) {
        super(sourceColorHctList, variant, isDark, contrastLevel, platform, specVersion, primaryPalette,
                secondaryPalette, tertiaryPalette, neutralPalette, neutralVariantPalette, errorPalette);
    }
}
