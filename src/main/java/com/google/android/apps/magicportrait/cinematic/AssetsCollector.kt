/*
 * Forwards each non-null cinematic assets model to the engine, applying its assets first and then
 * loading its wallpaper colors.
 */
package com.google.android.apps.magicportrait.cinematic

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for new assets changes for [CinematicEngine].
 */
class AssetsCollector(private val engine: CinematicEngine) : FlowCollector<CinematicAssetsModel?> {

  override suspend fun emit(value: CinematicAssetsModel?) {
    // A null emission does nothing.
    value?.let {
      engine.applyNewAssets(it.assetId, it.assets)
      engine.loadWallpaperColors(it.bitmapColors)
    }
  }
}
