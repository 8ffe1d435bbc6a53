package com.google.android.apps.magicportrait.cinematic

import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils

/**
 * Applies the assets of the asset ID given by [CinematicEngine.wallpaperDescription] and loads
 * its wallpaper colors.
 */
suspend fun CinematicEngine.applyDefaultWallpaper() {
  val assetId = WallpaperDescriptionUtils.getAssetId(
    wallpaperDescription!!
  )
  // Only the asset ID comes from the description, so null is passed for assets.
  applyNewAssets(
    assetId,
    null
  )
  loadWallpaperColors(
    WallpaperDescriptionUtils.getBitmapColorsOrNull(
      wallpaperDescription!!
    )
  )
}
