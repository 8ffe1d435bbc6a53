package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.first

/**
 * Returns the description to apply, or null when the shape or weather effect is NONE. Cinemagraph
 * and video hand off to their own interactors.
 */
internal suspend fun EditorWallpaperInteractor.onActivityFinish(): WallpaperDescription? {
  return when (wallpaperEffectType.value) {
    WallpaperEffectType.SHAPES -> {
      // Wait for the wallpaper service to finish storing the new assets.
      repository.weatherAndShapeAssetsStored.first { it }
      // Read only after the stored flag turns true, so the model holds the new assets.
      val assetsModel = currentAssetsModel()!!
      // The flag gates both retaining assets and building the description below.
      assetsModel to (assetsModel.shape != Shape.NONE)
    }
    WallpaperEffectType.WEATHER -> {
      // Wait for the wallpaper service to finish storing the new assets.
      repository.weatherAndShapeAssetsStored.first { it }
      val assetsModel = currentAssetsModel()!!
      assetsModel to (assetsModel.weather != Weather.NONE)
    }
    // Return early as different procedures are applied for Cinemagraph.
    WallpaperEffectType.CINEMATIC -> return editorCinematicInteractor.retainAssets()
    WallpaperEffectType.VIDEO -> return editorVideoInteractor.retainAssets()
    else -> TODO("Photo shuffle not supported")
  }.let { (shapeWeatherAssetsModel, isEffectApplied) ->
    // Retain the stored assets only when an effect is applied.
    if (isEffectApplied) wallpaperAssetsManager.retainAssets(shapeWeatherAssetsModel)

    if (isEffectApplied) {
      WallpaperDescriptionUtils.toWallpaperDescription(shapeWeatherAssetsModel, context)
    } else {
      null
    }
  }
}
