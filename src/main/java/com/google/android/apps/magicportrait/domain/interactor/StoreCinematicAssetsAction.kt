/*
 * Persists a cinematic assets model through the interactor's assets manager; ToggleCinematicBody
 * launches it on the IO dispatcher only for freshly generated assets and keeps the returned Job on
 * the interactor.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import kotlinx.coroutines.CoroutineScope

internal class StoreCinematicAssetsAction(private val interactor: EditorWallpaperInteractor, private val cinematicAssets: CinematicAssetsModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.wallpaperAssetsManager.storeAssetsModel(cinematicAssets, true)
    }
}
