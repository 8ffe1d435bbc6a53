package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.delay

/**
 * After a short delay, stores [overlap] in
 * [MagicPortraitRepository.lastPreviewForegroundOverlap].
 */
suspend fun ShapeWeatherEngineInteractor.processMotionEvent(overlap: Float) {
  // delay is cancellable, so cancelling within 200 ms leaves the stored overlap unchanged.
  delay(200L)

  magicPortraitInteractor.repository.lastPreviewForegroundOverlap.value = overlap
}
