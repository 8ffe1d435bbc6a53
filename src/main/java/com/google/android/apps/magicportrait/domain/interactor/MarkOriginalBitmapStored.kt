/*
 * Marks the original bitmap as stored only when the finished asset id still matches the current
 * bitmap model. For a stale id, such as 3 while the current id is 5, it logs a warning.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.util.Log

class MarkOriginalBitmapStored(
    private val interactor: EditorWallpaperInteractor,
    private val finalAssetId: Int
) : () -> Unit {
    override fun invoke() {
        interactor.repository.run {
            // A null bitmap model never matches and takes the warning path.
            if (bitmapModel.value?.assetId == finalAssetId) {
                originalBitmapStored.value = true
            } else {
                Log.w(
                    "EditorWallpaperInteractor",
                    "Bitmap stored for an old assetId ($finalAssetId), " +
                            "current is ${bitmapModel.value?.assetId}"
                )
            }
        }
    }
}
