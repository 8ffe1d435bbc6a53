package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Observes theme colors and provides them to the theme color manager */
internal suspend fun MagicPortraitEngine.observeThemeColors() {
  // Only calls updateColors when themeColors differ from the previous value; the clock flag is
  // read at that moment, so its changes alone trigger nothing.
  engineInteractor.wallpaperAssetsModel
    .map { it.themeColors }
    .distinctUntilChanged()
    .collect { themeColors ->
      themeColorManager.updateColors(themeColors, engineInteractor.isDoubleLineClockDirect)
    }
}
