// Stand-in for libmonet's scheme variants (not served by any registry).
package com.google.ux.material.libmonet.dynamiccolor;

public enum Variant {
    MONOCHROME,
    NEUTRAL,
    TONAL_SPOT,
    VIBRANT,
    EXPRESSIVE,
    CONTENT,
    RAINBOW,
    FRUIT_SALAD
}
