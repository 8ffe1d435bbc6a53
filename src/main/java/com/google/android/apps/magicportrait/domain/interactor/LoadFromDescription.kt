/*
 * Restores the editor state from a WallpaperDescription. A cinematic assets model also loads its
 * source bitmap by asset id and marks the cinematic and weather/shape statuses in the repository
 * as available. A WallpaperAssetsModel is handed to setWallpaperAssetsModel, and any other model
 * changes nothing. Missing assets or a missing bitmap throw IllegalStateException through error.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import android.os.Trace
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

suspend fun EditorWallpaperInteractor.loadFromDescription(
  wallpaperDescription: WallpaperDescription
) {
  Trace.beginSection("MagicPortrait#loadFromDescription")
  try {
  // Both strings are lazy, so they are built only when an error message needs them.
  val description = lazy { wallpaperDescription.toString() }
  val originalDescription =
    lazy { WallpaperDescriptionUtils.toDebugString(context, wallpaperManager.wallpaperDescription) }

  val assetsModel =
    wallpaperAssetsManager.loadAssetsModel(wallpaperDescription, true)
      ?: error("Assets not found for ${description.value}\n${originalDescription.value}")

  if (assetsModel is CinematicAssetsModel) {
    val assetId = WallpaperDescriptionUtils.getAssetId(wallpaperDescription)
    val bitmap =
      wallpaperAssetsManager.loadBitmap(assetId)
        ?: error("Bitmap not found for ${description.value}\n${originalDescription.value}")

    setBitmap(bitmap, assetId)
    repository.wallpaperEffectType.value = WallpaperEffectType.CINEMATIC
    repository.cinematicAssets.value = assetsModel
    repository.cinematicAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    repository.isCinematicEnabled.value = true
    repository.imageSuitableForCinematic.value = true
    repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
  } else if (assetsModel is WallpaperAssetsModel) {
    setWallpaperAssetsModel(assetsModel)
  }
  } finally {
    // Runs in finally, so the trace section is closed even when error throws.
    Trace.endSection()
  }
}
