/*
 * Stores a shape bitmap as a JPEG through storeBitmap and returns its result. The optional
 * callback runs afterwards whether or not the store succeeded.
 */
package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.position.CropParameters

suspend fun WallpaperAssetsManagerImpl.storeShapeBitmap(
    bitmap: Bitmap,
    bitmapFileName: String,
    temporary: Boolean,
    cropParameters: CropParameters,
    onBitmapStored: (() -> Unit)?
): Boolean =
    storeBitmap(
            bitmap, bitmapFileName, Bitmap.CompressFormat.JPEG, temporary, cropParameters)
        .also { onBitmapStored?.invoke() }
