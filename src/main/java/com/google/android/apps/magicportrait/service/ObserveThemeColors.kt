package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Observes theme colors and provides them to the theme color manager */
internal suspend fun MagicPortraitEngine.observeThemeColors() {
  // Only hands on themeColors when they differ from the previous value.
  engineInteractor.shapeWeatherAssetsModel
    .map { it.themeColors }
    .distinctUntilChanged()
    .collect(MagicPortraitEngineCollector(MagicPortraitEngine_onApplyWallpaper).apply { bind(this@observeThemeColors) })
}
