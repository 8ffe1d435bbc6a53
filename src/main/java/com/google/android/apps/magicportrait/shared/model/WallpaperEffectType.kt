package com.google.android.apps.magicportrait.shared.model

/**
 * The effect of a wallpaper. Its name is stored in descriptions under "EffectType" and read back
 * with valueOf. The first three are the editor's tabs, in this order.
 */
enum class WallpaperEffectType {
  SHAPES,
  WEATHER,
  CINEMATIC,
  VIDEO,
  PHOTO_SHUFFLE,
  SIMPLE,
}
