package com.google.android.apps.magicportrait.cinematic

/**
 * Lambda to convert the temporary cinematic assets of [assetId] into the applied ones through
 * [CinematicEngine.wallpaperAssetsManager].
 */
@Suppress("FunctionName")
private fun ApplyWallpaperLambda(engine: CinematicEngine, assetId: Int): suspend (f: Any?) -> Unit =
  { engine.wallpaperAssetsManager.convertTempCinematicToApplied(assetId) }
