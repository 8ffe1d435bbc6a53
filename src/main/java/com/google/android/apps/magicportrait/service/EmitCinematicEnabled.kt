package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.FlowCollector

/** Emits whether cinematic mode is enabled. */
suspend fun ShapeWeatherEngineInteractor.emitCinematicEnabled(collector: FlowCollector<Any?>) {
  // Emits the current value once; later changes are not emitted.
  collector.emit(editorCinematicInteractor.isCinematicEnabled.value)
}
