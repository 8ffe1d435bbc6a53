/*
 * Stores the given assets model through the wallpaper assets manager, passing true and a
 * MarkOriginalBitmapStored callback bound to finalAssetId, so the callback only marks storage for
 * a still-current asset.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

class EditorWallpaperInteractorSetBitmap111(
    private val interactor: EditorWallpaperInteractor,
    private val assetModel: ShapeWeatherAssetsModel,
    private val finalAssetId: Int
) {
    suspend fun invokeSuspend(): Any? {
        // Store all assets depending on the assetModel and download them
        return interactor.wallpaperAssetsManager.storeAssetsModel(
            assetModel,
            true,
            MarkOriginalBitmapStored(interactor, finalAssetId)
        )
    }
}
