// Stand-in for libmonet's DynamicColor (not served by any registry): a palette and a tone, both chosen
// from the scheme.
package com.google.ux.material.libmonet.dynamiccolor;

import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.function.Function;

/**
 * getArgb here only reads the palette at the tone function's value, with none of libmonet's
 * contrast, background or opacity handling.
 */
public final class DynamicColor {
    public final String name;
    public final Function<DynamicScheme, TonalPalette> palette;
    public final Function<DynamicScheme, Double> tone;

    public DynamicColor(String name, Function<DynamicScheme, TonalPalette> palette,
            Function<DynamicScheme, Double> tone) {
        this.name = name;
        this.palette = palette;
        this.tone = tone;
    }

    public int getArgb(DynamicScheme scheme) {
        return palette.apply(scheme).tone(tone.apply(scheme));
    }

    public static final class Builder {
        public String name;
        public Function<DynamicScheme, TonalPalette> palette;
        public Function<DynamicScheme, Double> tone;

        public DynamicColor build() {
            return new DynamicColor(name, palette, tone);
        }
    }
}
