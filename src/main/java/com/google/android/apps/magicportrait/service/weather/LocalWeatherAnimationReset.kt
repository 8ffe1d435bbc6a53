/*
 * Clears the local weather animation flag, both in the repository's in-memory state and in shared
 * preferences. The collector and cause parameters are not read.
 */
package com.google.android.apps.magicportrait.service.weather

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LocalWeatherAnimationReset(private val viewModel: EngineWeatherViewModel) {

  suspend operator fun invoke(
    collector: FlowCollector<Boolean?>,
    cause: Throwable?,
  ) = viewModel.run {
    val shouldPlayLocalWeatherAnimation =
      editorWallpaperInteractor.repository.shouldPlayLocalWeatherAnimation
    // Acts only when the flag is true, so repeated calls write to preferences at most once until
    // the flag is set again.
    if (shouldPlayLocalWeatherAnimation.value) {
      shouldPlayLocalWeatherAnimation.update { false }
      // Writes to device-protected storage, which can be read before the user unlocks the device.
      editorWallpaperInteractor.context
        .createDeviceProtectedStorageContext()
        .getSharedPreferences("local_weather_animation_shared_pref", Context.MODE_PRIVATE)
        .edit { putBoolean("local_weather_animation_shown", false) }
    }
  }
}
