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
      // The dark-text hint is always paired with the dark-theme hint, OR-ed into one bitmask.
      WallpaperColors(
        primary,
        secondary,
        tertiary,
        WallpaperColors.HINT_SUPPORTS_DARK_TEXT or
          WallpaperColors.HINT_SUPPORTS_DARK_THEME,
      )
    } else {
      WallpaperColors(primary, secondary, tertiary)
    }
  }
}
