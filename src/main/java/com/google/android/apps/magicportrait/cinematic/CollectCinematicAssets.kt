/*
 * Applies each asset model the editor emits, first its assets and then its wallpaper colors; a
 * null model passes null to both.
 */
package com.google.android.apps.magicportrait.cinematic

internal suspend fun CinematicEngine.collectCinematicAssets() =
  editorWallpaperInteractor.cinematicAssets.collect { cinematicAssetsModel ->
    applyNewAssets(cinematicAssetsModel?.assets)
    loadWallpaperColors(cinematicAssetsModel?.wallpaperColors)
  }
