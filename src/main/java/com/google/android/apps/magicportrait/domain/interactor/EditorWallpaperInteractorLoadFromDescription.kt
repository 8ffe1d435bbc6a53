/*
 * Rebuilds the editor's wallpaper state from a saved WallpaperDescription inside
 * runAssetsPreparationJob, wrapped in a trace section. The description's effect type chooses how
 * the assets model is obtained: cinematic builds one from the stored colors and asset id, other
 * types go through the assets manager. The model's runtime type then picks the branch that fills
 * the repositories. A missing model or bitmap throws with both labels in the message.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import android.os.Trace
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.update

fun EditorWallpaperInteractor.loadFromDescription(
  wallpaperDescription: WallpaperDescription
) = runAssetsPreparationJob {
  // The finally below ends this section, also when loading fails.
  Trace.beginSection("MagicPortrait#loadFromDescription")
  try {
  // Both labels are lazy, so toString runs only when an error message is built.
  val descriptionLabel by lazy { wallpaperDescription.toString() }
  val interactorLabel by lazy { toString() }
  val effectType = WallpaperDescriptionUtils.getEffectType(wallpaperDescription)
  // The elvis covers the whole if-expression, but the cinematic branch is never null, so only a
  // null from loadAssetsModel raises the error.
  val assetsModel =
    if (
      effectType == WallpaperEffectType.CINEMATIC
    ) {
      CinematicAssetsModel(
        null,
        WallpaperDescriptionUtils.getBitmapColorsOrNull(wallpaperDescription),
        WallpaperDescriptionUtils.getAssetId(wallpaperDescription),
      )
    } else {
      wallpaperAssetsManager.loadAssetsModel(wallpaperDescription, true, false)
    } ?: error("Assets not found for $descriptionLabel\n$interactorLabel")

  when (assetsModel) {
    is CinematicAssetsModel -> {
      val assetId = WallpaperDescriptionUtils.getAssetId(wallpaperDescription)
      // The same load, throw-if-missing and setBitmap order is used in the video branch.
      val inputBitmap =
        wallpaperAssetsManager.loadBitmap(assetId)
          ?: error("Bitmap not found for $descriptionLabel\n$interactorLabel")
      setBitmap(inputBitmap, assetId)
      repository.wallpaperEffectType.value = WallpaperEffectType.CINEMATIC
      editorCinematicInteractor.setCinematicAssetsModel(assetsModel)
      // A separate model is stored here with the same colors and asset id and a null first
      // argument, rather than assetsModel itself.
      editorCinematicInteractor.repository.loadedLightCinematicAssets =
        CinematicAssetsModel(
          null,
          assetsModel.bitmapColors,
          assetsModel.assetId,
        )
      // The next writes mark cinematic assets as available, enabled, error-free and stored.
      editorCinematicInteractor.repository.cinematicAssetsStatus.value =
        EffectAssetsStatus.AVAILABLE
      editorCinematicInteractor.repository.isCinematicEnabled.value = true
      editorCinematicInteractor.repository.cinematicGenerationError.value =
        CinematicAssetsGenerationError.NONE
      editorCinematicInteractor.repository.cinematicAssetsStored.value = true
      // The weather-and-shape status is also set available in the cinematic branch.
      repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }
    is ShapeWeatherAssetsModel -> {
      setShapeWeatherAssetsModel(assetsModel)
    }
    is VideoAssetsModel -> {
      val assetId = WallpaperDescriptionUtils.getAssetId(wallpaperDescription)
      val inputBitmap =
        wallpaperAssetsManager.loadBitmap(assetId)
          ?: error("Bitmap not found for $descriptionLabel\n$interactorLabel")
      setBitmap(inputBitmap, assetId)
      // With an empty prefab list, the video repository is flagged as waiting for it.
      if (editorVideoInteractor.cinemagraphPrefabs.value.isEmpty()) {
        editorVideoInteractor.editorVideoRepository.waitingForPrefabList.update { true }
      }
      // Unlike the cinematic branch, the effect type is switched through selectWallpaperEffectType
      // instead of writing repository.wallpaperEffectType directly.
      selectWallpaperEffectType(WallpaperEffectType.VIDEO)
    }
    else -> {
    }
  }
  } finally {
    // Runs on success and on any thrown error, so the trace section opened above is always closed.
    Trace.endSection()
  }
}
