package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.sync.withPermit

class EditorWallpaperInteractorRunAssetsPreparationJob1(
    private val interactor: EditorWallpaperInteractor,
    private val action: suspend () -> Unit
) {
    /**
     * Suspends until a permit is free; withPermit releases it even when action throws.
     */
    suspend fun invokeSuspend() {
        // Use a semaphore to ensure only 1 action runs at a time
        interactor.segmentationSemaphore.withPermit { action() }
    }
}
