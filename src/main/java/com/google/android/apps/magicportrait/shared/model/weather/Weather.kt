package com.google.android.apps.magicportrait.shared.model.weather

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.compose.animation.Bounceable
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.EffectIcon

enum class Weather(val titleRes: Int, private val icon: Int) : Bounceable, EffectIcon {
  NONE(R.string.no_effect, R.drawable.effect_none),
  LOCAL(R.string.weather_local, R.drawable.effect_weather),
  FOG(R.string.weather_fog, R.drawable.effect_weather),
  RAIN(R.string.weather_rain, R.drawable.effect_weather),
  SNOW(R.string.weather_snow, R.drawable.effect_weather),
  SUN(R.string.weather_sun, R.drawable.effect_weather),
  CLOUDS(R.string.weather_clouds, R.drawable.effect_weather),
  ;

  override fun getDescriptionRes() = titleRes

  override fun getIconRes() = icon

  private val bounceAnimatable = Animatable(0f)

  /** How far the item grows on each side while it bounces. */
  override val bounce: Dp
    get() = bounceAnimatable.value.dp

  /** Grows the item by a few dp, then lets it spring back. */
  suspend fun clickBounceAnimate() {
    bounceAnimatable.animateTo(BOUNCE_DP, tween(BOUNCE_OUT_MS))
    bounceAnimatable.animateTo(0f, spring(Spring.DampingRatioMediumBouncy))
  }

  /**
   * The companion also allows extensions to be called as Weather.name().
   */
  companion object {
    /** The weathers offered by the editor, in the order they are shown. */
    val AVAILABLE_WEATHERS: List<Weather> = listOf(LOCAL, SUN, CLOUDS, FOG, RAIN, SNOW, NONE)

    /** The weathers played one after another by the weather carousel. */
    val CAROUSEL_WEATHERS: List<Weather> = listOf(SUN, CLOUDS, FOG, RAIN, SNOW)

    private const val BOUNCE_DP = 4f
    private const val BOUNCE_OUT_MS = 100
  }
}
