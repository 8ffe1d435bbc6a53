package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import kotlinx.coroutines.CoroutineScope

internal class LoadCachedCinematicAssets(private val assetId: Int, private val interactor: EditorWallpaperInteractor) : suspend
CoroutineScope.() -> CinematicAssetsModel? {
    // A null result means nothing is cached for assetId, and ToggleCinematicBody then generates
    // fresh assets.
    override suspend fun invoke(scope: CoroutineScope): CinematicAssetsModel? {
        return interactor.wallpaperAssetsManager.loadCinematicAssetsModel(
            assetId, true
        )
    }
}
