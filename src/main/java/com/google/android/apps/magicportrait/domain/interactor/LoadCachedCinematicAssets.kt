/*
 * Loads stored cinematic assets for one asset id through the interactor's assets manager;
 * ToggleCinematicBody runs it on the IO dispatcher and treats a null result as a cache miss that
 * needs generation.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import kotlinx.coroutines.CoroutineScope

internal class LoadCachedCinematicAssets(private val assetId: Int, private val interactor: EditorWallpaperInteractor) : suspend
(CoroutineScope) -> CinematicAssets? {
    override suspend fun invoke(scope: CoroutineScope): CinematicAssets? {
        return interactor.wallpaperAssetsManager.loadCinematicAssetsModel(
            assetId, true
        )
    }
}
