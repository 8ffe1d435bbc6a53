/*
 * The classId chooses one of three actions: start the engine's update loop, stop it, or record
 * that weather was shown.
 */
package com.google.android.apps.magicportrait.service

import android.os.SystemClock

class MagicPortraitEngineExternalSyntheticLambda0(
  val engine: MagicPortraitEngine,
  val classId: Int,
) : () -> Unit {

  override fun invoke() {
    when (classId) {
      0 -> engine.startUpdateLoop()
      1 -> engine.stopUpdateLoop()
      else -> {
        val weatherViewModel = engine.weatherViewModel
        // The first-time flag clears only if more than 500 ms have passed since the last showing.
        // For example, 1,000 then 1,600 ms gives a 600 ms gap.
        if (weatherViewModel.isFirstTimeShowingWeather &&
          SystemClock.elapsedRealtime() - weatherViewModel.lastTimeWeatherShown > 500.0
        ) {
          weatherViewModel.isFirstTimeShowingWeather = false
        }
        // Updated on every call, so calls spaced 500 ms or less apart keep the flag set.
        weatherViewModel.lastTimeWeatherShown = SystemClock.elapsedRealtime()
      }
    }
  }
}
