// Stand-in for libmonet's MaterialDynamicColors (not served by any registry): holds the colour spec.
package com.google.ux.material.libmonet.dynamiccolor;

public final class MaterialDynamicColors {
    public static final ColorSpec2025 colorSpec = new ColorSpec2025();
}
