/*
 * Turns a picked bitmap into the editor's wallpaper assets and publishes them through the
 * repository. The bitmap is first normalised to sRGB and published alone. Then a hardware copy,
 * wallpaper colours, an id, and the foreground with its position are derived and published
 * together. Generated assets are stored afterwards. weatherAndShapeAssetsStatus moves from
 * NOT_AVAILABLE through GENERATING to AVAILABLE. Cancellation is checked between the costly steps.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.util.Log

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.utils.BitmapUtils

import java.util.concurrent.CancellationException

import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun EditorWallpaperInteractor.prepareAssets(scope: CoroutineScope, bitmap: Bitmap, assetId: Int?) {
    repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE
    // Only bitmaps with no colour space, other than ALPHA_8, are redrawn. They are made ARGB_8888
    // if needed, then drawn onto a new sRGB ARGB_8888 bitmap of the same size, alpha and density.
    val sanitisedColorSpaceBitmap =
        if (bitmap.colorSpace == null && bitmap.config != Bitmap.Config.ALPHA_8) {
            (if (bitmap.config != Bitmap.Config.ARGB_8888) bitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap)
                .let { convertedBitmap ->
                    val output = Bitmap.createBitmap(
                        convertedBitmap.width, convertedBitmap.height, Bitmap.Config.ARGB_8888,
                        convertedBitmap.hasAlpha(), ColorSpace.get(ColorSpace.Named.SRGB)
                    )
                    output.density = convertedBitmap.density
                    val canvas = Canvas(output)
                    canvas.drawBitmap(convertedBitmap, 0f, 0f, null)
                    output
                }
        } else {
            bitmap
        }
    val bitmapModel = BitmapModel(sanitisedColorSpaceBitmap)
    // The plain bitmap is published before any derived work, so observers see it while status is
    // GENERATING.
    repository.bitmapModel.value = bitmapModel
    repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.GENERATING
    try {
        // Hardware conversion runs on the background dispatcher alongside the steps below. It is
        // awaited only at the final publish.
        val hardwareBitmapDeferred = scope.async(backgroundDefaultDispatcher) {
            sanitisedColorSpaceBitmap.toHardwareBitmap()
        }
        val rgb8888Bitmap =
            if (sanitisedColorSpaceBitmap.config != Bitmap.Config.ARGB_8888) {
                sanitisedColorSpaceBitmap.copy(Bitmap.Config.ARGB_8888, false)
            } else {
                sanitisedColorSpaceBitmap
            }
        scope.ensureActive()
        val smallerBitmap = run {
            val currentTotalPixelCount =
                rgb8888Bitmap.width * rgb8888Bitmap.height
            val maxTotalPixelCount = 112 * 112 // small enough
            if (currentTotalPixelCount > maxTotalPixelCount) {
                // The ratio keeps the aspect ratio while bringing the pixel count to at most
                // 12544. For example, 1120x1120 gives sqrt(12544/1254400) = 0.1, so the result is
                // 112x112.
                val ratio = sqrt(
                    maxTotalPixelCount / currentTotalPixelCount.toDouble()
                )
                val newWidth = (rgb8888Bitmap.width * ratio).toInt()
                val newHeight = (rgb8888Bitmap.height * ratio).toInt()
                // coerceAtLeast(1) stops thin images from scaling to zero. For example, 100000x1
                // has ratio 0.354 and height 0, and createScaledBitmap rejects a size of 0.
                Bitmap.createScaledBitmap(
                    rgb8888Bitmap,
                    newWidth.coerceAtLeast(1), newHeight.coerceAtLeast(1), false
                )
            } else {
                rgb8888Bitmap
            }
        } // Shrink before computing the colours and the id.
        scope.ensureActive()
        val bitmapColorsDeferred = scope.async(backgroundDefaultDispatcher) {
            computeBitmapColors(this, smallerBitmap)
        } // Get the wallpaper colours based on the resized bitmap.

        // A given assetId is used as is. Otherwise the id is computed from the downscaled bitmap.
        val bitmapId = assetId ?: BitmapUtils.createIdForBitmap(smallerBitmap)
        scope.ensureActive()
        // Calculate everything needed for the foreground preview ahead of time.
        val (fgBitmap, fgPositionData, fgPositionModel, fgFromStorage) =
            getForegroundAndPosition(bitmapId, rgb8888Bitmap)
        scope.ensureActive()
        // The crop resets to default, and the edited foreground position is paired with this
        // bitmap's id.
        magicPortraitInteractor.apply {
            repository.customCropModel.value = CropModel.DEFAULT
            repository.editedForegroundPositionData.value = bitmapId to fgPositionData
            setCustomForegroundPositionModel(fgPositionModel)
        }
        // Awaiting here rethrows any failure of the two async jobs into the catch below.
        repository.bitmapModel.value = bitmapModel.copy(
                bitmap = hardwareBitmapDeferred.await(),
                bitmapColors = bitmapColorsDeferred.await(),
                segmentationModel = SegmentationModel.Loaded(fgBitmap),
                foregroundPositionModel = fgPositionModel,
                assetId = bitmapId
            ) // Replace bitmap with the hardware one and add colours, segmentation and FG position model.
        repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
        // Store everything that was not fetched from the storage.
        if (!fgFromStorage) {
            // Foreground was not loaded from storage, so the generated assets are stored.
            val assetsModel = currentAssetsModel()
            withContext(backgroundIODispatcher) {
                // This runs on the IO dispatcher. A null assets model makes !! throw into the
                // Throwable handler.
                storeBitmapAssets(assetsModel!!, bitmapId)
            }
        } else {
            repository.originalBitmapStored.value = true // The assets were cached, so the original bitmap is already stored.
        }
        repository.weatherAndShapeAssetsStored.value = true // Trivial, since they were loaded from cache or just stored above after being generated.
    } catch (e: CancellationException) {
        // Cancellation is only logged. The status keeps whatever value was last set.
        Log.d("EditorWallpaperInteractor", "Assets preparation was cancelled")
    } catch (e: Throwable) {
        Log.e(
            "EditorWallpaperInteractor", "Failed to prepare assets", e
        )
        // Any other failure still sets AVAILABLE, even if bitmapModel holds only the plain bitmap.
        repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }
}
