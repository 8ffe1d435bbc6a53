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
      // A missing state reads as -1 and gives null unless an entry uses that id.
      val weatherStateId = bundle.getInt(STATE_KEY, -1)
      val state = WeatherStateIcon.entries.firstOrNull { it.id == weatherStateId }
      val temperature = try {
        // The temperature arrives as a string: "21" gives 21, while "21.5" or an absent key gives
        // null.
        bundle.getString(TEMPERATURE_KEY)?.toIntOrNull()
      } catch (e: Exception) {
        null
      }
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
  }
}
