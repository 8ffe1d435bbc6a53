/*
 * Builds the wallpaper asset for one photo on the background IO dispatcher, taking one of two
 * paths depending on the effect. For any effect other than shapes or weather, it gets one crop per
 * relevant screen orientation, either from the smart cropper or from a center crop. It merges
 * those crops into one master crop, renders that region and returns a PlainImageAssetsModel. For
 * shapes and weather, it runs background separation and, when it can, a smart crop with a saliency
 * map. It then positions the foreground, widens crops for parallax and cuts the photo and
 * foreground with shared crop parameters into a ShapeWeatherAssetsModel. Both paths rely on the
 * helpers held by AssetGenerationHelper, and the second path waits for the positioner's
 * cache-bounds job before positioning.
 */
package com.google.android.apps.photoshuffle.utils

import android.app.WallpaperColors
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.generateeffect.bgseparation.SaliencyMap
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.photoshuffle.shared.model.PlainImageAssetsModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

private const val TAG = "AssetGenerationHelper"

/**
 * Generate the asset needed for a single photo.
 *
 * @param effect effect to apply. Effects other than shapes and weather are positioned as a plain
 *   image.
 * @param bgSepInitialised whether the background separator was initialised.
 * @param photo bitmap of the photo
 * @param smartCropperInitialised whether the smart cropper was initialised.
 * @param photoId stable identifier of the photo
 */
internal suspend fun AssetGenerationHelper.generateAsset(
    effect: WallpaperEffectType,
    bgSepInitialised: Boolean,
    photo: Bitmap,
    smartCropperInitialised: Boolean,
    photoId: String
): Any = withContext(backgroundIODispatcher) {
    // Only SHAPES and WEATHER need background separation, so every other effect is handled as a
    // plain image.
    if (
        effect != WallpaperEffectType.SHAPES && effect != WallpaperEffectType.WEATHER
    ) {
        val screenOrientations = bitmapOptimizer.relevantScreenOrientations()
        val crops =
            if (smartCropperInitialised) {
                val smartCropper = imageSegmenter.bgSeparatorNativeWrapper
                // The orientations are flattened into width,height pairs, so two orientations give
                // [w0, h0, w1, h1]. The output is then parsed against the same orientation list.
                smartCropper.runSmartCropper(
                    photo,
                    screenOrientations.flatMap { listOf(it.width, it.height) }.toIntArray()
                )
                    .let {
                        NativeImageSegmenter.parseSmartCropperOutput(
                            it,
                            screenOrientations
                        )
                    }
            } else {
                Log.e(
                    TAG,
                    "ML model required for DeepCrop wasn't downloaded, falling back to center crop"
                )
                // Fits each orientation's aspect ratio inside the photo without zooming out.
                // roundOut widens the float rectangle to the smallest integer Rect that encloses
                // it.
                screenOrientations.map {
                    val crop =
                        CropHelper.centerAlign(
                            it,
                            Size(photo.width, photo.height),
                            allowZoomingOut = false,
                            forceMargin = false
                        )
                    Rect().also { crop.roundOut(it) }
                }
            }
        // Throws IllegalStateException on a count mismatch, because the zip below pairs crops with
        // orientations by index and would otherwise quietly drop the extras. It also guarantees a
        // non-empty list, so the null branch and the !! below never fire.
        check(crops.isNotEmpty() && crops.size == screenOrientations.size)
        val cropParametersSet =
            screenOrientations.zip(crops) { orientation: Size, crop: Rect ->
                CropParameters(crop, orientation)
            }

        val masterCropParameters =
            cropParametersSet
                .let { cropParameters ->
                    if (cropParameters.isEmpty()) {
                        null
                    } else {
                        // Accumulates the bounding box of all crops. For example, (0,100,500,900)
                        // and (0,0,1000,500) give (0,0,1000,900).
                        var cropRect = Rect()
                        for (crop in cropParameters.map { it.crop }) {
                            // The first crop is copied rather than unioned, so the starting empty
                            // Rect does not pull the box toward the origin.
                            if (cropRect.isEmpty) {
                                cropRect = Rect(crop)
                            } else {
                                cropRect.union(crop)
                            }
                        }

                        // Takes the largest ratio of output width to crop width and caps it at 1,
                        // so the master bitmap is downscaled at most and never upscaled. For
                        // example, crops 2000 and 1600 wide for width 1080 give ratios 0.54 and
                        // 0.675, so 0.675 is used. A 2000x1500 union then becomes 1350x1012.
                        val upscaleRatio =
                            cropParameters
                                .map {
                                    it.size.width.toFloat() / it.crop.width()
                                }
                                .maxOrNull()
                                ?.let { minOf(it, 1f) }
                                ?: 0f
                        CropParameters(
                            cropRect,
                            size = Size(
                                (cropRect.width() * upscaleRatio).toInt(),
                                (cropRect.height() * upscaleRatio).toInt()
                            )
                        )
                    }
                }!!

        // Falls back to ARGB_8888 when the photo reports no config.
        val outputBitmap =
            Bitmap.createBitmap(
                masterCropParameters.size.width,
                masterCropParameters.size.height,
                photo.config ?: Bitmap.Config.ARGB_8888
            )
        with(Canvas(outputBitmap)) {
            // Draws the master crop region of the photo scaled into the whole output bitmap, which
            // applies upscaleRatio.
            drawBitmap(photo, masterCropParameters.crop, Rect(
                0, 0, masterCropParameters.size.width, masterCropParameters.size.height
            ), null)
        }

        // Colors are taken from the full photo, not from the cropped output.
        val bitmapColors = WallpaperColors.fromBitmap(photo)

        PlainImageAssetsModel().apply {
            this.photoId = photoId

            this.bitmap = outputBitmap
            this.bitmapColors = bitmapColors
            this.masterCropParameters = masterCropParameters

            // The per-orientation crops are kept in photo coordinates, alongside the master crop
            // that encloses them.
            this.cropParametersList = cropParametersSet

            this.wallpaperEffectType = WallpaperEffectType.PHOTO_SHUFFLE
            // The asset id is derived from photoId, so equal ids give the same assetId, though
            // different ids can share a hash.
            this.assetId = photoId.hashCode()
            this.descriptionId = photoId

            this.effectName = "NONE"
        }
    } else {
        // Throws IllegalStateException if the background separator isn't initialised, since this
        // path can't proceed without it.
        check(bgSepInitialised)

        val bgSepResult = imageSegmenter.runBackgroundSeparator(photo, false, false, false)
        // Any non-zero status is turned into an exception built from that status.
        if (bgSepResult.status != 0) {
            throw NativeImageSegmenter.getBGSeparationFailedException(bgSepResult.status)
        }
        // A zero status is taken to mean foreground and position data are present.
        val fgAndPosData = bgSepResult.fgAndPos!!
        // Suspends until the positioner's cache-bounds job completes, so that work is finished
        // before positionImage runs below.
        foregroundPositioner.generateCacheBoundsJob.join() // wait for it to finish

        val originalImageSize = Size(photo.width, photo.height)

        // Stays null when the cropper isn't initialised or fails, and later steps then fall back
        // to CropModel.DEFAULT and no saliency map.
        val smartCrop =
            if (smartCropperInitialised) {
                val screenOrientations =
                    displayHelper.referenceDisplaySizes()

                try {
                    val smartCropResult =
                        imageSegmenter.runSmartCropperWithSaliencyMap(photo, screenOrientations)
                    // The first orientation is required, and the second is optional through
                    // getOrNull.
                    check(smartCropResult.crops.size == screenOrientations.size)

                    val smartCropModel =
                        CropModel(
                            smartCropResult.crops[0],
                            screenOrientations[0],
                            smartCropResult.crops.getOrNull(1),
                            screenOrientations.getOrNull(1)
                        )
                    AssetGenerationHelper.SmartCrop(
                        cropModel = smartCropModel,
                        saliencyMap = smartCropResult.saliencyMap
                    )
                } catch (exception: Exception) {
                    // Cancellation is rethrown so the coroutine still stops, instead of being
                    // logged and turned into the fallback.
                    if (exception is CancellationException) {
                        throw exception
                    }
                    Log.e(
                        TAG,
                        "Smart crop failed, falling back to the default positioning",
                        exception
                    )
                    null
                }
            } else {
                null
            }

        // Brings image and positionData from the separation result into scope.
        with(fgAndPosData) {
            // Foreground alpha, scaled to the size of the saliency map
            val foregroundAlphaMap =
                smartCrop?.saliencyMap?.let { saliencyMap ->
                    val mapSize = Size(saliencyMap.width, saliencyMap.height)
                    // Scales the foreground to the saliency map's size and keeps one alpha byte
                    // per pixel. A 256x192 map gives 49152 bytes.
                    val scaledImage =
                        Bitmap.createScaledBitmap(image, mapSize.width, mapSize.height, true)
                    val pixelCount = mapSize.width * mapSize.height
                    val pixels = IntArray(pixelCount)
                    scaledImage.getPixels(
                        pixels, 0, mapSize.width, 0, 0, mapSize.width, mapSize.height
                    )
                    // createScaledBitmap can return the same instance when the size already
                    // matches, and recycling it then would destroy image, which is still needed.
                    if (scaledImage != image) {
                        scaledImage.recycle()
                    }
                    val alpha = ByteArray(pixelCount) { Color.alpha(pixels[it]).toByte() }
                    SaliencyMap(alpha, mapSize.width, mapSize.height)
                }

            val position = foregroundPositioner.positionImage(
                foregroundPositionerInput = positionData,
                smartCropSaliencyMap = smartCrop?.saliencyMap,
                scaledSaliencyMap = foregroundAlphaMap,
                smartCropModel = smartCrop?.cropModel
            )
            // Add width for the parallax
            val adjustedForegroundPosition =
                position.copy(
                    cropModel = cropHelper.addWidthForParallax(originalImageSize, position.cropModel)
                )

            // Add width for the parallax
            val parallaxCropModel =
                smartCrop?.cropModel?.let { cropModel ->
                    cropHelper.addWidthForParallax(originalImageSize, cropModel)
                } ?: CropModel.DEFAULT

            // The crop parameters cover both the parallax-widened crop-model crops and the
            // shape-effect crops, so one crop of the photo serves every consumer.
            val shapeEffectCrops =
                bitmapOptimizer.shapeEffectCrops(
                    originalImageSize,
                    adjustedForegroundPosition
                )
            val cropParameters =
                bitmapOptimizer.findCropParameters(
                    bitmapOptimizer.cropModelCrops(
                        originalImageSize,
                        parallaxCropModel
                    ) + shapeEffectCrops
                )
            // The photo and the foreground are cut with the same parameters so they stay aligned.
            // Positions are then re-expressed relative to that crop.
            val croppedOriginal = cropParameters.cropBitmap(photo)
            val croppedFgAndPosBitmap = cropParameters.cropBitmap(image)
            val cropRelativeForegroundPosition =
                cropParameters.getRelativeForegroundPositionModel(
                    adjustedForegroundPosition
                )

            // The source foreground is recycled only when cropping produced a new bitmap. After
            // this, image must not be read.
            if (croppedFgAndPosBitmap != image) {
                image.recycle()
            }

            val segmentation =
                SegmentationModel.Loaded(
                    bitmap = croppedFgAndPosBitmap,
                )

            // Unlike the plain-image path, colors here come from the cropped photo.
            val bitmapColors = WallpaperColors.fromBitmap(croppedOriginal)

            val bitmapModel =
                BitmapModel(
                    bitmap = croppedOriginal,
                    bitmapColors = bitmapColors,
                    segmentationModel = segmentation,
                    cropModel = cropParameters.getRelativeCropModel(parallaxCropModel),
                    foregroundPosition = cropRelativeForegroundPosition,
                    backgroundSeparationStatus = 0, // success
                    bitmapCropParameters = cropParameters
                )

            // The model keeps the requested effect, either SHAPES or WEATHER, whereas the plain
            // path always records PHOTO_SHUFFLE.
            ShapeWeatherAssetsModel(
                wallpaperEffectType = effect,
                bgSeparationModel = bitmapModel,
                photoId = photoId
            )
        }
    }
}
