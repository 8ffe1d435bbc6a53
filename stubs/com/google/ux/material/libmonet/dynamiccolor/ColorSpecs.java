// Stand-in for libmonet's ColorSpecs (not served by any registry): the colour spec of a version.
package com.google.ux.material.libmonet.dynamiccolor;

public final class ColorSpecs {
    private static final ColorSpec2025 SPEC_2025 = new ColorSpec2025();

    private ColorSpecs() {}

    public static ColorSpec get(ColorSpec.SpecVersion specVersion) {
        return SPEC_2025;
    }
}
