package com.google.android.apps.magicportrait.cinematic

import com.google.android.apps.magicportrait.assets.MAGIC_PORTRAIT_SERVICE_COMPONENT
import com.google.android.apps.magicportrait.assets.getAssetId
import com.google.android.apps.magicportrait.assets.getBitmapColorsOrNull

/**
 * Lambda to apply the assets of the engine's wallpaper description and load its colors.
 */
@Suppress("FunctionName")
private fun ApplyDefaultAssetsLambda(engine: CinematicEngine): suspend (f: Any?) -> Unit = {
  val ownerComponentName = MAGIC_PORTRAIT_SERVICE_COMPONENT
  val targetImageAssetId = engine.wallpaperDescription!!.getAssetId()
  engine.applyNewAssets(targetImageAssetId, null)
  engine.loadWallpaperColors(engine.wallpaperDescription!!.getBitmapColorsOrNull())
}
