/*
 * Collects the repository's originalBitmapStored flow and, each time it emits true, hands the
 * current bitmap model's asset id and a content URI built from that id to
 * catSmileServiceHelper.onImageSelected; the call suspends for as long as the flow keeps emitting.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.net.Uri
import com.google.android.apps.magicportrait.shared.model.BitmapModel

/**
 * Retrieves the [assetId] of the [BitmapModel] and sends it to Catsmile by calling
 * [catSmileServiceHelper].
 */
suspend fun EditorVideoInteractor.collectOriginalBitmapStored() {
    // A false emission sends nothing.
    editorWallpaperRepository
        .originalBitmapStored
        .collect { originalBitmapStored ->
            if (originalBitmapStored) {
                editorWallpaperRepository
                    .bitmapModel
                    .value
                    ?.assetId
                    ?.takeIf { id -> id != 0 }
                    ?.let { assetId ->
                        catSmileServiceHelper.onImageSelected(
                            assetId,
                            Uri.Builder()
                                .scheme("content")
                                .authority("com.google.android.apps.magicportrait.provider")
                                .appendPath("image")
                                .appendQueryParameter(
                                    "asset_id",
                                    assetId.toString()
                                )
                                .build(),
                        )
                    }
            }
        }
}
