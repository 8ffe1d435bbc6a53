package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the wallpaper effect switches of [MagicPortraitEngine.engineInteractor] and applies them to [engine].
 */
suspend fun CoroutineScope.collectWallpaperEffects(engine: MagicPortraitEngine) {
  // Suspends until the flow ends or the scope is cancelled; draw jobs share this scope.
  engine.engineInteractor.wallpaperEffectSwitch.collect(WallpaperEffectCollector().also {
    it.engine = engine
    it.engineScope = this
  })
}
