package com.google.android.apps.magicportrait.shared.model

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.compose.animation.Bounceable

/**
 * The effect of a wallpaper. Its name is stored in descriptions under "EffectType" and read back
 * with valueOf. The first three are the editor's tabs, in this order.
 */
enum class WallpaperEffectType : Bounceable {
  SHAPES,
  WEATHER,
  CINEMATIC,
  VIDEO,
  PHOTO_SHUFFLE,
  SIMPLE,
  ;

  private val bounceAnimatable = Animatable(0f)

  /** How far the item grows on each side while it bounces. */
  override val bounce: Dp
    get() = bounceAnimatable.value.dp

  /** Grows the item by a few dp, then lets it spring back. */
  suspend fun clickBounceAnimate() {
    bounceAnimatable.animateTo(BOUNCE_DP, tween(BOUNCE_OUT_MS))
    bounceAnimatable.animateTo(0f, spring(Spring.DampingRatioMediumBouncy))
  }

  private companion object {
    const val BOUNCE_DP = 4f
    const val BOUNCE_OUT_MS = 100
  }
}
