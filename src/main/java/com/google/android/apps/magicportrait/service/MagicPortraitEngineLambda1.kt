package com.google.android.apps.magicportrait.service

import android.os.SystemClock

/** Class ids for [MagicPortraitEngineLambda1]. */
private const val MagicPortraitEngine_pauseWallpaper: Byte = 0
private const val MagicPortraitEngine_startUpdateLoop: Byte = 1
private const val MagicPortraitEngine_stopUpdateLoop: Byte = 2

/**
 * Runs one of the engine callbacks, chosen by the class id. Any other id records
 * when the weather was last shown.
 *
 * Fields:
 *   classId : Byte
 *   engine : MagicPortraitEngine
 */
internal class MagicPortraitEngineLambda1(private val classId: Byte) : () -> Unit {
  /**
   * bind() must run before invoke(), or reading the lateinit engine throws.
   */
  private lateinit var engine: MagicPortraitEngine

  override fun invoke() {
    when (classId) {
      MagicPortraitEngine_startUpdateLoop -> engine.startUpdateLoop()
      MagicPortraitEngine_stopUpdateLoop -> engine.stopUpdateLoop()
      MagicPortraitEngine_pauseWallpaper -> engine.pauseWallpaper()
      else -> {
        val weatherViewModel = engine.weatherViewModel
        // The first-time flag clears only when the last show was over 500 ms ago by
        // elapsedRealtime; quicker repeats keep it set.
        if (weatherViewModel.isFirstTimeShowingWeather &&
            (SystemClock.elapsedRealtime() - weatherViewModel.lastTimeWeatherShown > 500.0)
        ) {
          weatherViewModel.isFirstTimeShowingWeather = false
        }
        // The timestamp is refreshed on every call, whether or not the flag changed.
        weatherViewModel.lastTimeWeatherShown = SystemClock.elapsedRealtime()
      }
    }
  }

  fun bind(engine: MagicPortraitEngine) {
    this.engine = engine
  }
}
