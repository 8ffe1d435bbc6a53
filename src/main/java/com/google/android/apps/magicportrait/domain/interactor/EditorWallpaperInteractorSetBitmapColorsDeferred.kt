/*
 * Computes WallpaperColors from a small bitmap. If the calling scope is still active, it then
 * writes them into the repository's bitmap model and the editor chips.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class EditorWallpaperInteractorSetBitmapColorsDeferred(
    private val smallBitmap: Bitmap,
    private val interactor: EditorWallpaperInteractor
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): WallpaperColors {
        // Compute wallpaper colors
        return WallpaperColors.fromBitmap(smallBitmap).also { colors ->
            coroutineScope.ensureActive()
            // A null bitmap model stays null, so the colors are then kept only by the chips.
            interactor.repository.bitmapModel.update { it?.copy(colors = colors) }
            interactor.setChipColors(colors)
        }
    }
}
