// Stand-in for libmonet's TonalPalette (not served by any registry): one hue and chroma, any tone.
package com.google.ux.material.libmonet.palettes;

import com.google.ux.material.libmonet.hct.Hct;

import java.util.HashMap;
import java.util.Map;

public final class TonalPalette {
    private final double hue;
    private final double chroma;
    private final Map<Double, Integer> cache = new HashMap<>();

    private TonalPalette(double hue, double chroma) {
        this.hue = hue;
        this.chroma = chroma;
    }

    public static TonalPalette fromHueAndChroma(double hue, double chroma) {
        return new TonalPalette(((hue % 360.0) + 360.0) % 360.0, Math.max(chroma, 0.0));
    }

    /** The ARGB colour of this hue and chroma at the given tone (0 black .. 100 white). */
    public synchronized int tone(double tone) {
        return cache.computeIfAbsent(tone, t -> Hct.from(hue, chroma, t).toInt());
    }

    public double getHue() {
        return hue;
    }

    public double getChroma() {
        return chroma;
    }
}
