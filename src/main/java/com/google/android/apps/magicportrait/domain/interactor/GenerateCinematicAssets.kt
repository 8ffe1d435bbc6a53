/*
 * Runs the interactor's cinematic generation helper for one asset id and bitmap while holding a
 * permit from the interactor's shared generation semaphore, so at most as many generations run at
 * once as the semaphore has permits.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withPermit

internal class GenerateCinematicAssets(
    private val interactor: EditorWallpaperInteractor,
    private val assetId: Int,
    private val bitmap: Bitmap
) :
    suspend CoroutineScope.() -> CinematicAssets {
    override suspend fun invoke(scope: CoroutineScope): CinematicAssets {
        // withPermit releases the permit when the block returns, throws or is cancelled.
        with(interactor.cinematicGenerationSemaphore) {
            withPermit {
                return interactor.cinematicGenerationHelper.generateCinematicEffect(assetId, bitmap)
            }
        }
    }
}
