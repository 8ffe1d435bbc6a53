/*
 * Invoking runs the engine action picked by classId: 0 pauses, 1 starts and 2 stops the update
 * loop, and any other id updates weather timing.
 */
package com.google.android.apps.magicportrait.service

import android.os.SystemClock

internal class EngineActionCallback(@JvmField val classId: Byte) : () -> Unit {
  lateinit var engine: MagicPortraitEngine

  override operator fun invoke() {
    when (classId.toInt()) {
      0 -> engine.pauseWallpaper()
      1 -> engine.startUpdateLoop()
      2 -> engine.stopUpdateLoop()
      else -> {
        val weatherViewModel = engine.weatherViewModel
        // The first-time flag clears only after more than 500 ms have passed since weather was
        // last shown.
        if (
          weatherViewModel.isFirstTimeShowingWeather &&
            SystemClock.elapsedRealtime() - weatherViewModel.lastTimeWeatherShown > 500.0
        ) {
          weatherViewModel.isFirstTimeShowingWeather = false
        }
        weatherViewModel.lastTimeWeatherShown = SystemClock.elapsedRealtime()
      }
    }
  }
}
