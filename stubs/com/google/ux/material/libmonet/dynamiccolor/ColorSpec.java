// Stand-in for libmonet's ColorSpec (not served by any registry): the tonal palettes of a scheme.
package com.google.ux.material.libmonet.dynamiccolor;

import com.google.ux.material.libmonet.hct.Hct;
import com.google.ux.material.libmonet.palettes.TonalPalette;

public interface ColorSpec {
    enum SpecVersion {
        SPEC_2025
    }

    TonalPalette getPrimaryPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);

    TonalPalette getSecondaryPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);

    TonalPalette getTertiaryPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);

    TonalPalette getNeutralPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);

    TonalPalette getNeutralVariantPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);

    TonalPalette getErrorPalette(Variant variant, Hct sourceColorHct, boolean isDark,
            DynamicScheme.Platform platform, double contrastLevel);
}
