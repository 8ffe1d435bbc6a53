package com.google.android.apps.magicportrait.cinematic

/**
 * Starts collecting whether the cinematic preview should be displayed and resets the engine to
 * its preview start values when it should.
 */
suspend fun CinematicEngine.collectPreviewDisplay() {
  // This returns only when the preview flow completes or the coroutine is cancelled.
  editorCinematicInteractor.shouldDisplayCinematicPreview.collect(
    PreviewDisplayCollector(this)
  )
}
