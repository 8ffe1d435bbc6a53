package com.google.android.apps.magicportrait.cinematic

/**
 * Lambda to observe the live [CinematicEngine.editorCinematicInteractor] for new asset updates.
 */
@Suppress("FunctionName")
private fun LoadNewAssetsLambda(
  engine: CinematicEngine,
): suspend (f: Any?) -> Unit =
  {
    engine.editorCinematicInteractor.cinematicAssets.collect { cinematicAssets ->
      cinematicAssets?.let {
          // Null emissions are skipped, so the last applied assets stay until a non-null update
          // arrives.
          engine.applyNewAssets(it.assetId, it.assets)
        engine.loadWallpaperColors(it.bitmapColors)
      }
    }
  }
