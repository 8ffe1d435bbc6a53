/*
 * Turns a Bundle of weather fields into a WeatherData value, or null as soon as any required field
 * is missing or cannot be parsed. The integer state is mapped onto a WeatherStateIcon by its
 * declared id, and the temperature is parsed from a string. The key constants name the exact
 * entries a sender must put in the bundle.
 */
package com.google.android.apps.magicportrait.provider

import android.os.Bundle

/** Parsed weather data. */
data class WeatherData(
    val description: String,
    val state: WeatherData.Companion.WeatherStateIcon,
    val useCelsius: Boolean,
    val temperature: Int,
) {
  companion object {
    const val DESCRIPTION_KEY = "description"
    const val STATE_KEY = "state"
    const val TEMPERATURE_KEY = "temperature"
    const val USE_CELSIUS_KEY = "use_celsius"

    /** Returns a [WeatherData] if the bundle contains all required fields, and null otherwise. */
    fun fromBundle(bundle: Bundle): WeatherData? {
      val description = bundle.getString(DESCRIPTION_KEY)
      // The default -1 matches no id, so a missing state, or an unknown id such as 30, leaves
      // state null and rejects the bundle.
      val weatherStateId = bundle.getInt(STATE_KEY, -1)
      val state = WeatherStateIcon.entries.firstOrNull { it.id == weatherStateId }
      // Temperature must arrive as a string of a whole number: "21" gives 21, while "21.5" gives
      // null and rejects the bundle.
      val temperature = try {
        bundle.getString(TEMPERATURE_KEY)?.toIntOrNull()
      } catch (e: Exception) {
        null
      }
      // containsKey is needed because getBoolean returns false for a missing key, so absence could
      // not otherwise be told from false.
      if (
        description != null &&
        state != null &&
        bundle.containsKey(USE_CELSIUS_KEY) &&
        temperature != null
      ) {
        return WeatherData(
          description = description,
          state = state,
          useCelsius = bundle.getBoolean(USE_CELSIUS_KEY),
          temperature = temperature,
        )
      } else {
        return null
      }
    }

    /** The weather icons a weather update names by [id]. */
    enum class WeatherStateIcon(val id: Int) {
      /**
       * Ids run 0 to 29 in order. fromBundle matches by id, not ordinal, so new entries need
       * unique ids; with duplicates firstOrNull would pick the earlier one.
       */
      UNKNOWN_ICON(0),
      SUNNY(1),
      CLEAR_NIGHT(2),
      MOSTLY_SUNNY(3),
      MOSTLY_CLEAR_NIGHT(4),
      PARTLY_CLOUDY(5),
      PARTLY_CLOUDY_NIGHT(6),
      MOSTLY_CLOUDY_DAY(7),
      MOSTLY_CLOUDY_NIGHT(8),
      CLOUDY(9),
      HAZE_FOG_DUST_SMOKE(10),
      DRIZZLE(11),
      HEAVY_RAIN(12),
      SHOWERS_RAIN(13),
      SCATTERED_SHOWERS_DAY(14),
      SCATTERED_SHOWERS_NIGHT(15),
      ISOLATED_SCATTERED_TSTORMS_DAY(16),
      ISOLATED_SCATTERED_TSTORMS_NIGHT(17),
      STRONG_TSTORMS(18),
      BLIZZARD(19),
      BLOWING_SNOW(20),
      FLURRIES(21),
      HEAVY_SNOW(22),
      SCATTERED_SNOW_SHOWERS_DAY(23),
      SCATTERED_SNOW_SHOWERS_NIGHT(24),
      SNOW_SHOWERS_SNOW(25),
      MIXED_RAIN_HAIL_RAIN_SLEET(26),
      SLEET_HAIL(27),
      TORNADO(28),
      TROPICAL_STORM_HURRICANE(29),
    }
  }
}
