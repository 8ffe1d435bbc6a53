package com.google.android.apps.magicportrait.shared.model.weather

import com.android.compose.animation.Bounceable
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.ClickBounce
import com.google.android.apps.magicportrait.shared.model.EffectIcon

enum class Weather(
  val titleRes: Int,
  private val icon: Int,
  private val clickBounce: ClickBounce = ClickBounce(),
) : Bounceable by clickBounce, EffectIcon {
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

  /** Grows the item by a few dp, then lets it spring back. */
  suspend fun clickBounceAnimate() = clickBounce.animate()

  /**
   * The companion also allows extensions to be called as Weather.name().
   */
  companion object {
    /** The weathers offered by the editor, in the order they are shown. */
    val AVAILABLE_WEATHERS: List<Weather> = listOf(LOCAL, SUN, CLOUDS, FOG, RAIN, SNOW, NONE)

    /** The weathers played one after another by the weather carousel. */
    val CAROUSEL_WEATHERS: List<Weather> = listOf(SUN, CLOUDS, FOG, RAIN, SNOW)
  }
}
