package com.google.android.apps.magicportrait.cinematic

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for changes in whether cinematic preview should be displaying for [CinematicEngine].
 */
class PreviewDisplayCollector(private val engine: CinematicEngine) : FlowCollector<Boolean> {

  /**
   * Resets the engine to its preview start values when the preview should be displayed and
   * preview animation is enabled.
   */
  override suspend fun emit(value: Boolean) {
    // A false value, or animation being disabled, leaves the engine's current values untouched.
    if (value && engine.previewAnimationEnabled) {
      engine.resetToPreviewStartValues()
    }
  }
}
