package com.google.android.apps.magicportrait.shared.model

import com.android.compose.animation.Bounceable
import com.google.android.apps.magicportrait.R

/**
 * The effect of a wallpaper. Its name is stored in descriptions under "EffectType" and read back
 * with valueOf. The first three are the editor's tabs, in this order.
 */
enum class WallpaperEffectType(
  val titleRes: Int,
  val iconRes: Int,
  private val clickBounce: ClickBounce = ClickBounce(),
) : Bounceable by clickBounce {
  SHAPES(R.string.photoshuffle_effects_shapes, R.drawable.effect_shapes),
  WEATHER(R.string.photoshuffle_effects_weather, R.drawable.effect_weather),
  CINEMATIC(R.string.cinematic_effect_title, R.drawable.cinematic_effect_icon),
  VIDEO(R.string.editor_animate_title, R.drawable.cinemagraph_notification_icon),
  PHOTO_SHUFFLE(R.string.photoshuffle_landing_title, R.drawable.ps_effects),
  SIMPLE(R.string.no_effect, R.drawable.effect_none),
  ;

  /** Grows the item by a few dp, then lets it spring back. */
  suspend fun clickBounceAnimate() = clickBounce.animate()
}
