package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.CoroutineScope

class StartWallpaperCollector(
    private val engine: MagicPortraitEngine,
    private val service: MagicPortraitWallpaperService,
) {
    // Central observer invoked whenever the wallpaper changes
    // Handles switching between Weather, Shapes, and Cinematic effects
    suspend fun run(scope: CoroutineScope) {
        // Suspends for the whole collection. Each switch is handled in order by one collector, and
        // draw jobs launch in scope.
        engine.engineInteractor.wallpaperEffectSwitch.collect(
            WallpaperEffectCollector().also { it.engine = engine; it.engineScope = scope },
        )
    }
}
