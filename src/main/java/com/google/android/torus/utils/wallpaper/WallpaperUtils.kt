package com.google.android.torus.utils.wallpaper

import android.app.WallpaperColors
import android.graphics.Color

object WallpaperUtils {

  @JvmStatic
  fun getWallpaperColors(
    primary: Color,
    secondary: Color,
    tertiary: Color,
    supportsDarkText: Boolean = false,
  ): WallpaperColors {
    return if (supportsDarkText) { // Check if dark text is supported
      // Only the dark-text hint is set, since dark text implies a light wallpaper.
      WallpaperColors(
        primary,
        secondary,
        tertiary,
        WallpaperColors.HINT_SUPPORTS_DARK_TEXT,
      )
    } else {
      WallpaperColors(primary, secondary, tertiary)
    }
  }
}
