/*
 * Loads the stored asset model once, keeps it on the engine, then applies its assets and colors.
 */
package com.google.android.apps.magicportrait.cinematic

internal suspend fun CinematicEngine.loadAssetsFromManager() {
  val model = wallpaperAssetsManager.loadAssetsModel(wallpaperDescription, false)
  loadedAssetsModel = model
  applyNewAssets(model?.assets)
  loadWallpaperColors(model?.wallpaperColors)
}
