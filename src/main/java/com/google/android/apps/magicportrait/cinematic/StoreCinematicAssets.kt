/*
 * Saves the given assets model through the engine's assets manager and returns that call's result.
 */
package com.google.android.apps.magicportrait.cinematic

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel

internal suspend fun CinematicEngine.storeCinematicAssets(cinematicAssets: CinematicAssetsModel) =
  wallpaperAssetsManager.storeAssetsModel(cinematicAssets)
