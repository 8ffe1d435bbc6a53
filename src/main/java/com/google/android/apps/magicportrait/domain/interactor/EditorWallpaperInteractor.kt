package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import android.util.Log
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.math.sqrt
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

private const val TAG = "EditorWallpaperInteractor"

// Upper bound on the pixel count of the bitmap used for colors and asset id computation.
private const val BITMAP_PIXEL_LIMIT = 12544

suspend fun EditorWallpaperInteractor.setBitmap(bitmap: Bitmap, assetId: Int? = null) {
    // supervisorScope keeps a failing async child from cancelling this scope, so its exception is
    // thrown at await inside the try and handled below.
    supervisorScope {
        repository.weatherAndShapeAssetsStatus.updateState(null, EffectAssetsStatus.NOT_AVAILABLE)

        val bitmapModel = BitmapModel(bitmap = bitmap)
        repository.bitmapModel.updateState(null, bitmapModel)

        repository.weatherAndShapeAssetsStatus
            .updateState(null, EffectAssetsStatus.GENERATING)
        try {
            val hardwareBitmapDeferred = async(backgroundDefaultDispatcher) {
                bitmap.computeHardwareBitmap()
            }

            val isArgb8888 = bitmap.config == Bitmap.Config.ARGB_8888
            val candidateBitmap = if (isArgb8888) bitmap else {
                bitmap.copy(Bitmap.Config.ARGB_8888, false)
            }
            // Bitmap work does not suspend, so cancellation is checked between steps.
            ensureActive()

            val currentSize = candidateBitmap.width * candidateBitmap.height
            val finalBitmap = if (currentSize > BITMAP_PIXEL_LIMIT) {
                // The square root scales both sides so the area lands at the limit, e.g. 224x224 =
                // 50176 pixels gives a ratio of 0.5 and 112x112 = 12544.
                val scaleRatio = sqrt(BITMAP_PIXEL_LIMIT / currentSize.toDouble())
                val newWidth = (candidateBitmap.width * scaleRatio).toInt()
                val newHeight = (candidateBitmap.height * scaleRatio).toInt()
                Bitmap.createScaledBitmap(
                    candidateBitmap,
                    newWidth.coerceAtLeast(1),
                    newHeight.coerceAtLeast(1),
                    false
                )
            } else candidateBitmap
            ensureActive()

            val bitmapColorsDeferred = async(backgroundDefaultDispatcher) {
                finalBitmap.bitmapColors()
            }

            // Without an explicit asset id, the id is derived from the pixels of the downscaled bitmap.
            val currentAssetId = assetId ?: run {
                val pixels = IntArray(finalBitmap.height * finalBitmap.width)
                finalBitmap.getPixels(
                    pixels,
                    0,
                    finalBitmap.width,
                    0,
                    0,
                    finalBitmap.width,
                    finalBitmap.height
                )
                // Equal downscaled pixels always give the same id, so a repeated image can reuse
                // cached assets.
                Arrays.hashCode(pixels)
            }
            ensureActive()

            // The foreground uses the full-resolution bitmap, not the downscaled one.
            val (
                hardwareForeground, fgPositionData, fgPositionModel, isAssetCached,
            ) = getForegroundAndPosition(
                assetId = currentAssetId,
                bitmap = candidateBitmap,
            )
            ensureActive()

            magicPortraitInteractor.repository.customCropModel.updateState(null, CropModel.DEFAULT)
            magicPortraitInteractor.repository.editedForegroundPositionData
                .updateState(null, Pair(currentAssetId, fgPositionData))
            magicPortraitInteractor.setCustomForegroundPositionModel(fgPositionModel)

            val weatherAndShapeModel = bitmapModel.copy(
                bitmap = hardwareBitmapDeferred.await(),
                colors = bitmapColorsDeferred.await(),
                segmentation = SegmentationModel.Loaded().also { it.bitmap = hardwareForeground },
                position = fgPositionModel,
                assetId = currentAssetId,
            )
            repository.bitmapModel.updateState(null, weatherAndShapeModel)
            repository.weatherAndShapeAssetsStatus
                .updateState(null, EffectAssetsStatus.AVAILABLE)

            if (!isAssetCached) {
                val weatherAndShapeAssetsModel = currentAssetsModel()
                withContext(backgroundIODispatcher) {
                    storeAssets(
                        weatherAndShapeAssetsModel = weatherAndShapeAssetsModel,
                        assetId = currentAssetId,
                    )
                }
            } else {
                // Assets that are already cached are not stored again.
                repository.originalBitmapStored.updateState(null, true)
            }

            repository.weatherAndShapeAssetsStored.updateState(null, true)
        } catch (e: CancellationException) {
            Log.d(TAG, "Assets preparation was cancelled")
        } catch (e: Throwable) {
            // Any other failure still ends in AVAILABLE, so the status does not stay GENERATING.
            Log.e(TAG, "Failed to prepare assets", e)
            repository.weatherAndShapeAssetsStatus
                .updateState(null, EffectAssetsStatus.AVAILABLE)
        }
    }
}
