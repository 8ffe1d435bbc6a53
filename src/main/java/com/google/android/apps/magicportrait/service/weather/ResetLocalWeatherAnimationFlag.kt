/*
 * Clears the flag that asks for the local-weather animation, both in repository state and in
 * shared preferences, and only when it is currently set.
 */
package com.google.android.apps.magicportrait.service.weather

import android.content.Context
import kotlinx.coroutines.flow.update

internal fun EngineWeatherViewModel.resetLocalWeatherAnimationFlag() {
  editorWallpaperInteractor.apply {
    if (repository.shouldPlayLocalWeatherAnimation.value) {
      repository.shouldPlayLocalWeatherAnimation.update { false }

      // Device-protected storage can be read before the user first unlocks the device after boot.
      context.createDeviceProtectedStorageContext()
        .getSharedPreferences("local_weather_animation_shared_pref", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("local_weather_animation_shown", false)
        .apply()
    }
  }
}
