package com.google.android.wallpaper.effects.cinematic.assets;

/**
 * Image formats of the generator's base proto, in the order of their codes 0 to 6. Callers map
 * codes and renderer formats by this order.
 */
public enum CinematicAssetsParser$BaseProtoImageFormat {
    FORMAT_MONO_UNKNOWN,
    FORMAT_MONO_UINT8,
    FORMAT_RGB_UINT8,
    FORMAT_RGBA_UINT8,
    FORMAT_MONO_FLOAT,
    FORMAT_C2_FLOAT,
    FORMAT_RGB_FLOAT
}
