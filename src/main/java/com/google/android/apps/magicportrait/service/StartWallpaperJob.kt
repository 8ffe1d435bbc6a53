package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.CoroutineScope

internal class StartWallpaperJob(private val engine : MagicPortraitEngine) {
  /**
   * Each switch cancels the running draw job and launches the next one in scope.
   */
  suspend operator fun invoke(scope : CoroutineScope) {
      engine.engineInteractor.wallpaperEffectSwitch.collect(
        WallpaperEffectCollector(0, engine, scope))
  }
}
