package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap

class EditorWallpaperInteractorSetBitmapHardwareDeferred(
    private val safeBitmap: Bitmap
) {
    suspend fun invokeSuspend(): Bitmap {
        // Convert bitmap to HARDWARE type unless it already has it
        return if (safeBitmap.config != Bitmap.Config.HARDWARE) {
            // An existing HARDWARE bitmap is returned without copying. Otherwise the copy is made
            // immutable.
            safeBitmap.copy(Bitmap.Config.HARDWARE, false)
        } else safeBitmap
    }
}
