package com.google.android.apps.magicportrait.shared.model.weather

enum class Weather {
  NONE,
  LOCAL,
  FOG,
  RAIN,
  SNOW,
  SUN,
  CLOUDS,
  ;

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
