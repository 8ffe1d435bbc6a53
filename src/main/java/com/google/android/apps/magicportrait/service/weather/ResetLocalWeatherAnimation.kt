package com.google.android.apps.magicportrait.service.weather

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.flow.update

/**
 * Clears the local-weather animation flag, both in the repository's StateFlow and in the
 * device-protected shared preferences.
 */
private fun EngineWeatherViewModel.resetLocalWeatherAnimation() {
    editorWallpaperInteractor.run {
        // Update local StateFlow.
        val shouldPlayAnimation = repository.shouldPlayLocalWeatherAnimation
        // Only writes when the flag is set, so repeated calls skip the preferences write.
        if (shouldPlayAnimation.value) {
            shouldPlayAnimation.update { false }
            // Update SharedPreference.
            context
                .createDeviceProtectedStorageContext()
                .getSharedPreferences(
                    "local_weather_animation_shared_pref",
                    Context.MODE_PRIVATE
                )
                .edit { putBoolean("local_weather_animation_shown", false) }
        }
    }
}
