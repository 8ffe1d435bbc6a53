package com.google.android.apps.magicportrait.cinematic

/**
 * Applies the temporarily converted cinematic wallpaper to persistent storage.
 *
 * @param assetId The ID of the asset containing the temporary cinematic wallpaper to apply.
 */
suspend fun CinematicEngine.applyConvertedWallpaper(assetId: Int) {
  // This returns only after the asset manager finishes converting the temporary asset.
  wallpaperAssetsManager.convertTempCinematicToApplied(assetId)
}
