/*
 * Turns a photo into wallpaper assets: a plain cropped image for most effect types, or a cropped
 * photo plus a separated foreground image for shapes and weather. Callers first run the setup
 * methods, which report success as booleans and check the ML models, then the background separator
 * and smart cropper. They pass those results into generateAsset, which uses them to pick a path.
 * Every lateinit dependency must be assigned before any method runs. On the plain path,
 * per-orientation crops come from the native smart cropper or a centre-crop fallback and are
 * merged into one master crop.
 */
package com.google.android.apps.photoshuffle.utils

import android.app.WallpaperColors
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.util.Size

import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.SmartCropFailedException
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.`SmartCropFailedException$Companion$Reason`
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl
import com.google.android.apps.photoshuffle.shared.model.PlainImageAssetsModel

import dagger.internal.DoubleCheck

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AssetGenerationHelper {
    lateinit var backgroundIODispatcher: CoroutineDispatcher
    lateinit var bitmapOptimizer: BitmapOptimizerImpl
    lateinit var foregroundPositioner: ForegroundPositionerImpl
    lateinit var imageSegmenter: NativeImageSegmenter
    /**
     * Resolved only in checkModelsStatusAndDownloadIfNeeded, where its value is cast to
     * MDDModelsManager.
     */
    lateinit var modelsManagerProvider: DoubleCheck<*>

    /**
     * Returns true if the models are already present or a download succeeds. Returns false if they
     * are absent and download is false, or if the download throws anything other than
     * cancellation.
     */
    suspend fun checkModelsStatusAndDownloadIfNeeded(download: Boolean): Boolean {
        val modelsManager = modelsManagerProvider.get() as MDDModelsManager
        val isDownloaded = modelsManager.areMDDModelsDownloaded()
        if (isDownloaded) return true
        if (!download) return false

        return try {
            modelsManager.downloadMDDModels()
            Log.d(TAG, "Successfully downloaded ML models")
            true
        } catch (exception: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as a failed download.
            if (exception is CancellationException) throw exception
            Log.e(TAG, "Failed to download ML models", exception)
            false
        }
    }

    /**
     * Any non-cancellation failure becomes false, so the result can be passed straight to
     * generateAsset as doneInitBGSep.
     */
    suspend fun initialiseBackgroundSeparator(): Boolean {
        return try {
            imageSegmenter.createBackgroundSeparator()
            true
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Log.e(TAG, "Failed to init BG separator", exception)
            false
        }
    }

    /**
     * A false result means either the models are unavailable or cropper creation failed; the
     * cropper is never created without the models.
     */
    suspend fun initialiseSmartCropper(downloadModels: Boolean): Boolean {
        if (!checkModelsStatusAndDownloadIfNeeded(downloadModels)) return false

        return try {
            imageSegmenter.createSmartCropper()
            true
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Log.e(TAG, "Failed to init BG smart cropper", exception)
            false
        }
    }

    /**
     * Runs entirely on backgroundIODispatcher and returns a PlainImageAssetsModel or a
     * ShapeWeatherAssetsModel, depending on the effect type.
     */
    suspend fun generateAsset(
        wallpaperEffectType: WallpaperEffectType,
        bitmap: Bitmap,
        photoId: String,
        doneInitBGSep: Boolean,
        doneInitBGSmartCropper: Boolean,
    ) = withContext(backgroundIODispatcher) {
        // Every effect type other than SHAPES and WEATHER takes this plain-image branch and
        // returns early.
        if (wallpaperEffectType != WallpaperEffectType.SHAPES &&
            wallpaperEffectType != WallpaperEffectType.WEATHER
        ) {
            val screenSizes = bitmapOptimizer.relevantScreenOrientations()
            val crops: List<Rect> =
                if (doneInitBGSmartCropper) {
                    val nativeWrapper = imageSegmenter.bgSeparatorNativeWrapper
                    // The sizes are flattened into width/height pairs, so 1080x2400 and 2400x1080
                    // are sent as [1080, 2400, 2400, 1080].
                    val cropperOutput =
                        nativeWrapper.runSmartCropper(
                            bitmap,
                            screenSizes.flatMap { listOf(it.width, it.height) }.toIntArray(),
                        )
                    // The first element is the status code; the rest are crop rect
                    // coordinates, four per screen size.
                    val cropperStatus = cropperOutput[0]
                    if (cropperStatus != 0) {
                        Log.e("NativeImageSegmenter", "Running smart cropper failed with code $cropperStatus")
                        // The status is tested bitwise against each Reason code, and the first
                        // Reason with a shared bit is chosen.
                        throw SmartCropFailedException(
                            `SmartCropFailedException$Companion$Reason`.entries.first {
                                (it.code and cropperStatus) != 0
                            }
                        )
                    }
                    val coordinates = cropperOutput.drop(1)
                    // Each screen size needs four coordinates, so two sizes must yield exactly
                    // eight values.
                    if (coordinates.isEmpty() || coordinates.size != screenSizes.size * 4) {
                        throw SmartCropFailedException(
                            `SmartCropFailedException$Companion$Reason`.ERROR_SMART_CROP_FAILED
                        )
                    }
                    // Each chunk maps to left, top, right, bottom, in the order the list was
                    // split.
                    coordinates.chunked(4) { Rect(it[0], it[1], it[2], it[3]) }
                } else {
                    Log.e(TAG, "ML model required for DeepCrop wasn't downloaded, falling back to center crop")
                    // Fallback path: each centred region is rounded outward to whole pixels, so
                    // the crop never loses a partial edge pixel.
                    screenSizes.map { size ->
                        val rect = Rect()
                        CropHelper.centerAlign(size, Size(bitmap.width, bitmap.height), false, false)
                            .roundOut(rect)
                        rect
                    }
                }
            // Throws IllegalStateException on a size mismatch, which guarantees that crops[index]
            // lines up with its screen size below.
            check(crops.isNotEmpty() && crops.size == screenSizes.size)

            val cropParametersList =
                screenSizes.mapIndexed { index, size -> CropParameters().apply { crop = crops[index]; this.size = size } }

            // The master crop covers the union of all crops, scaled by the largest
            // screen-to-crop ratio (never upscaled).
            val masterCropParameters =
                if (cropParametersList.isEmpty()) {
                    null
                } else {
                    // The first crop is copied rather than reused, so union() grows the copy and
                    // never mutates a crop held in cropParametersList.
                    var unionRect = Rect()
                    for (crop in cropParametersList.map { it.crop }) {
                        if (unionRect.isEmpty) {
                            unionRect = Rect(crop)
                            continue
                        }
                        // For example, crops (0,100,1080,2500) and (0,0,2000,1000) give a union of
                        // (0,0,2000,2500).
                        unionRect.union(crop)
                    }
                    // Only widths are compared. A 1080-wide screen on a 2000-wide crop gives 0.54,
                    // and on a 1080-wide crop gives 1.0, so the maximum is 1.0 and the output
                    // stays at the union's size.
                    val scale =
                        cropParametersList
                            .maxOfOrNull { it.size.width.toFloat() / it.crop.width() }
                            ?.coerceAtMost(1.0f) ?: 0.0f
                    CropParameters().apply {
                        crop = unionRect
                        size = Size((unionRect.width() * scale).toInt(), (unionRect.height() * scale).toInt())
                    }
                }!!

            // Falls back to ARGB_8888 when the source bitmap reports no config.
            val croppedBitmap =
                Bitmap.createBitmap(
                    masterCropParameters.size.width,
                    masterCropParameters.size.height,
                    bitmap.config ?: Bitmap.Config.ARGB_8888,
                )
            // The union region of the source is scaled into the whole output bitmap, so a scale
            // below 1 downsamples it.
            Canvas(croppedBitmap).drawBitmap(
                bitmap,
                masterCropParameters.crop,
                Rect(0, 0, masterCropParameters.size.width, masterCropParameters.size.height),
                null,
            )

            return@withContext PlainImageAssetsModel().also {
                it.photoId = photoId
                it.bitmap = croppedBitmap
                it.bitmapColors = WallpaperColors.fromBitmap(bitmap)
                it.masterCropParameters = masterCropParameters
                it.cropParametersList = cropParametersList
            }
        }

        val generatedAssetModel: ShapeWeatherAssetsModel
        // Throws IllegalStateException if the background separator was not initialised.
        check(doneInitBGSep)
        val task1 = imageSegmenter.runBackgroundSeparator(bitmap, false, false, false)
        if (task1.status != 0) {
            // A non-zero native status is mapped to a specific exception by NativeImageSegmenter.
            throw NativeImageSegmenter.getBGSeparationFailedException(task1.status)
        }
        val foregroundEx = task1.fgAndPos!!

        // Suspends until the positioner's cache-bounds job has finished, so positioning always
        // runs after that job completes.
        foregroundPositioner.generateCacheBoundsJob.join()
        val foreground = foregroundPositioner.positionImage(foregroundEx.positionData, null, null, null)

        val inputSize = Size(bitmap.width, bitmap.height)
        // One set of crop parameters is applied to both the photo and the separated image, so the
        // two stay pixel-aligned.
        val cropParams = bitmapOptimizer.findCropParameters(inputSize, foreground.cropModel ?: CropModel.DEFAULT)
        val croppedBitmap = cropParams.cropBitmap(bitmap)

        val croppedBgBitmap = cropParams.cropBitmap(foregroundEx.image)
        // The foreground position is re-expressed relative to the cropped area.
        val newPositionModel = cropParams.getRelativeForegroundPositionModel(foreground)
        // The uncropped separated image is recycled only when cropping produced a new bitmap; if
        // the same instance came back, recycling it would invalidate the bitmap stored in bgModel.
        if (croppedBgBitmap != foregroundEx.image) {
            foregroundEx.image.recycle()
        }

        val bgModel = SegmentationModel.Loaded().apply { this.bitmap = croppedBgBitmap }

        generatedAssetModel =
            ShapeWeatherAssetsModel(
                wallpaperEffectType,
                BitmapModel(
                    bitmap = croppedBitmap,
                    bitmapColors = WallpaperColors.fromBitmap(croppedBitmap),
                    segmentationModel = bgModel,
                    foregroundPositionModel = newPositionModel,
                ),
                themeSeedColor = 0,
            )

        generatedAssetModel
    }

    companion object {
        private const val TAG = "AssetGenerationHelper"
    }
}
