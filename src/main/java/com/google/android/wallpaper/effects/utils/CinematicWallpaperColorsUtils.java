/*
 * Holds one WallpaperColors value whose primary color comes from a packed ARGB int.
 */
package com.google.android.wallpaper.effects.utils;

import android.app.WallpaperColors;
import android.graphics.Color;

public abstract class CinematicWallpaperColorsUtils {
    public static final WallpaperColors DEFAULT_COLORS = new WallpaperColors(Color.valueOf(-16777216), null, null);
}
