/*
 * Runs the suspending action while holding a segmentationSemaphore permit, and releases it even if
 * the action throws.
 */
package com.google.android.apps.magicportrait.domain.interactor

internal suspend fun EditorWallpaperInteractor.runAssetsPreparationJob(action: suspend () -> Unit) {
  segmentationSemaphore.acquire()
  try {
    action()
  } finally {
    segmentationSemaphore.release()
  }
}
