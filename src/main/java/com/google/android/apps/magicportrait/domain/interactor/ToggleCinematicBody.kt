/*
 * Produces the cinematic assets for one asset and publishes them to the repository. It first
 * awaits the stored assets on the IO dispatcher and, on a miss, awaits fresh generation on the
 * default dispatcher, pairing the result with the given wallpaper colors. Fresh results are then
 * stored in the background. Cancellation is checked between the steps.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

internal class ToggleCinematicBody(
    private val interactor: EditorWallpaperInteractor,
    private val wallpaperColors: WallpaperColors,
    private val assetId: Int,
    private val bitmap: Bitmap
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cachedModel = scope.async(interactor.backgroundIODispatcher, block = LoadCachedCinematicAssets(assetId, interactor))
        val cached = cachedModel.await()
        // Stops here if the scope was cancelled while loading, so no generation starts.
        scope.ensureActive()
        val cinematicAssetsModel: CinematicAssetsModel = cached ?: CinematicAssetsModel(
            scope.async(interactor.backgroundDefaultDispatcher, block = GenerateCinematicAssets(interactor, assetId, bitmap))
                .await(), wallpaperColors
        )
        scope.ensureActive()
        // Cached assets are not stored again; only a fresh model is launched for storage, and the
        // launch does not delay publishing.
        if (cached == null) {
            // Freshly generated assets are cached in the background
            interactor.storeCinematicAssetModelJob = scope.launch(interactor.backgroundIODispatcher, block = StoreCinematicAssetsAction(interactor, cinematicAssetsModel))
        }
        // Assets are set before the status turns AVAILABLE, so a collector that reacts to the
        // status finds the assets already in place.
        interactor.repository.cinematicAssets.value = cinematicAssetsModel
        interactor.repository.cinematicAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }
}
