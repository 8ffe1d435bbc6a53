package com.google.android.apps.magicportrait.cinematic

/**
 * Starts collecting changes to cinematic assets and applies each new set of assets.
 */
suspend fun CinematicEngine.collectNewAssets() {
  // This returns only when the asset flow completes or the coroutine is cancelled.
  editorCinematicInteractor.cinematicAssets.collect(AssetsCollector(this))
}
