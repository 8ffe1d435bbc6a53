package com.google.android.apps.magicportrait.cinematic

/**
 * Lambda to observe the live [CinematicEngine.editorCinematicInteractor] for whether the cinematic
 * preview should be displayed, resetting the preview start values when it should.
 */
@Suppress("FunctionName")
private fun ObservePreviewLambda(
  engine: CinematicEngine,
): suspend (f: Any?) -> Unit =
  {
    engine.editorCinematicInteractor.shouldDisplayCinematicPreview.collect { shouldPreviewEffect ->
      if (shouldPreviewEffect && engine.previewAnimationEnabled) {
        // Runs only when a preview is requested and animation is enabled; false emissions leave
        // values unchanged.
        engine.resetToPreviewStartValues()
      }
    }
  }
