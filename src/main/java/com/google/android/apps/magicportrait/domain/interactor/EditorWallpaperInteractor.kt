/*
 * Holds the wallpaper editor's state for shape and weather effects and turns a chosen bitmap into
 * the assets those effects need. Most public flows are read-only views of
 * EditorWallpaperRepository fields, and editorShapeWeatherAssetsModel folds them, along with the
 * custom crop and foreground position held by MagicPortraitInteractor, into one
 * ShapeWeatherAssetsModel. A new bitmap goes through the suspend setBitmap extension: it publishes
 * a bare BitmapModel, computes the colors, asset id and foreground position, and then publishes
 * the completed model. The extension moves weatherAndShapeAssetsStatus from NOT_AVAILABLE to
 * GENERATING to AVAILABLE. setShapeWeatherAssetsModel does the reverse and restores the editor
 * state from a saved model. Preparation runs in one cancellable job, and a one-permit semaphore
 * guards it.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.app.wallpaper.getWallpaperInstance
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.core.graphics.ColorUtils
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.PreviewType
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.utils.colorWithLstar
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Shares its state with MagicPortraitInteractor by writing that interactor's crop, foreground
 * position and edited foreground data, so both stay on the same bitmap.
 */
class EditorWallpaperInteractor(
    val context: Context,
    val magicPortraitInteractor: MagicPortraitInteractor,
    val editorCinematicInteractor: EditorCinematicInteractor,
    val editorVideoInteractor: EditorVideoInteractor,
    val imageSegmenter: NativeImageSegmenter,
    val foregroundPositioner: ForegroundPositionerImpl,
    val wallpaperAssetsManager: WallpaperAssetsManagerImpl,
    val repository: EditorWallpaperRepository,
    val backgroundIODispatcher: CoroutineDispatcher,
    val backgroundDefaultDispatcher: CoroutineDispatcher,
    val locationBasedWeatherInteractor: LocationBasedWeatherInteractor,
) {
    /** Allow at most this many processing segmentation jobs. */
    val segmentationSemaphore = Semaphore(permits = 1)

    /** The ongoing shape and weather assets preparation job, if any. */
    private var assetsPreparationJob: Job? = null

    /** See [EditorWallpaperRepository.wallpaperEffectType]. */
    val wallpaperEffectType = repository.wallpaperEffectType.asStateFlow()
    /** See [EditorWallpaperRepository.bitmapModel]. */
    val bitmapModel = repository.bitmapModel.asStateFlow()
    /** The bitmap of [bitmapModel]. */
    val bitmap = repository.bitmapModel.map { it?.bitmap }
    /** See [EditorWallpaperRepository.availableChipColors]. */
    val chipColors = repository.availableChipColors.asStateFlow()
    /** The shape of [EditorWallpaperRepository.shapeAndRotationDirection]. */
    val shape = repository.shapeAndRotationDirection.map { it.shape }.distinctUntilChanged()
    /** See [EditorWallpaperRepository.shapeColorModel]. */
    val shapeColorModel = repository.shapeColorModel.asStateFlow()
    /** See [EditorWallpaperRepository.weather]. */
    val weather = repository.weather.asStateFlow()
    /** See [EditorWallpaperRepository.weatherIntensity]. */
    val weatherIntensity = repository.weatherIntensity.asStateFlow()
    /** See [EditorWallpaperRepository.isEditorVisible]. */
    val isEditorVisible = repository.isEditorVisible.asStateFlow()
    /** See [EditorWallpaperRepository.isUserPanningOrZooming]. */
    val isUserPanningOrZooming = repository.isUserPanningOrZooming.asStateFlow()
    /** See [EditorWallpaperRepository.weatherAndShapeAssetsStatus]. */
    val weatherAndShapeAssetsStatus = repository.weatherAndShapeAssetsStatus.asStateFlow()
    /** Whether the effect of the selected type is being generated. */
    val isGeneratingEffects =
        wallpaperEffectType
            .transformLatest { EmitIsGeneratingEffects(this@EditorWallpaperInteractor)(this, it) }
            .distinctUntilChanged()
    /** The kind of preview to display, depending on the cinemagraph and the effect type. */
    val displayedPreviewType =
        combine(
            editorCinematicInteractor.shouldDisplayCinematicPreview,
            editorVideoInteractor.activeCinemagraphEffect,
            wallpaperEffectType,
            editorVideoInteractor.isVideoReady,
        ) { isCinematicReady, cinemagraph, effectType, isVideoReady ->
            previewTypeOf(isCinematicReady, cinemagraph, effectType, isVideoReady)
        }
    /** See [EditorWallpaperRepository.showShapeEditorTooltip]. */
    val showShapeEditorTooltip = repository.showShapeEditorTooltip.asStateFlow()
    /** See [EditorWallpaperRepository.showWeatherEditorTooltip]. */
    val showWeatherEditorTooltip = repository.showWeatherEditorTooltip.asStateFlow()
    /** See [EditorWallpaperRepository.topBottomSystemBarsInsets]. */
    val topBottomSystemBarsInsets = repository.topBottomSystemBarsInsets.filterNotNull()
    /** See [EditorWallpaperRepository.shouldPlayLocalWeatherAnimation]. */
    val shouldPlayLocalWeatherAnimation = repository.shouldPlayLocalWeatherAnimation.asStateFlow()
    /** The theme seed when the bitmap has no colors yet. */
    val fallbackThemeSeed = context.resources.getColor(android.R.color.system_palette_key_color_primary_light)

    /** The assets model built from the current editor state, see [currentAssetsModel]. */
    val editorShapeWeatherAssetsModel =
        combine(
            wallpaperEffectType,
            bitmapModel,
            weather,
            weatherIntensity,
            repository.shapeAndRotationDirection,
            shapeColorModel,
            magicPortraitInteractor.customCropModel,
            magicPortraitInteractor.customForegroundPositionModel,
        ) {
            // The lambda ignores its arguments and rebuilds the model from the current values
            // through currentAssetsModel. An emission from any of the eight flows therefore yields
            // a fresh model, or null while the bitmap or its colors are missing.
            currentAssetsModel()
        }

    /** Returns the current assets model, or null if there is no bitmap. */
    fun currentAssetsModel(): ShapeWeatherAssetsModel? =
        repository.run {
            // Returns null before any bitmap has been set, so every downstream consumer has to
            // handle null.
            val currentBitmapModel = bitmapModel.value ?: return@run null
            val currentWallpaperEffectType = this@EditorWallpaperInteractor.wallpaperEffectType.value
            val shape = shapeAndRotationDirection.value.shape
            // The bitmap model is published before its colors are computed; until they are, there
            // is no assets model yet.
            val bitmapColors = currentBitmapModel.bitmapColors ?: return@run null
            // For a SHAPES wallpaper with a shape, the seed comes from the shape chip colour. In
            // every other case it is the bitmap's primary colour.
            val fallbackColorSeed =
                computeThemeSeedColor(
                    currentWallpaperEffectType,
                    shape,
                    shapeColorModel.value,
                    bitmapColors,
                )
            // The crop and foreground position stored in the bitmap model are replaced by the
            // custom ones from magicPortraitInteractor, so the model reflects the user's latest
            // pan and zoom.
            ShapeWeatherAssetsModel(
                wallpaperEffectType = currentWallpaperEffectType,
                bitmapModel = currentBitmapModel.copy(
                    cropModel = magicPortraitInteractor.customCropModel.value,
                    foregroundPositionModel = magicPortraitInteractor.customForegroundPositionModel.value
                ),
                weather = weather.value,
                weatherIntensity = weatherIntensity.value,
                shape = shape,
                shapeChipColor = shapeColorModel.value.chipColor,
                shapeColorSliderValue = shapeColorModel.value.sliderValue,
                shapeRotationDirection = shapeAndRotationDirection.value.rotationDirection,
                themeSeedColor = fallbackColorSeed,
            )
        }

    /** Cancels the ongoing assets preparation job, if any, and runs [block] in a new one. */
    fun runAssetsPreparationJob(block: suspend () -> Unit) {
        // Cancellation is cooperative, so the previous block stops only at its next suspension
        // point or ensureActive check.
        assetsPreparationJob?.cancel(null)
        assetsPreparationJob =
            CoroutineScope(backgroundDefaultDispatcher + EmptyCoroutineContext).launch {
                block()
            }
    }

    /** The description of the wallpaper set on the home screen, or null if none is known. */
    fun getCurrentWallpaperDescription() =
        wallpaperAssetsManager.wallpaperManager.getWallpaperInstance(WallpaperManager.FLAG_SYSTEM)?.description

    /** The live wallpaper component of [getCurrentWallpaperDescription], for the chooser. */
    fun getCurrentWallpaperComponentName() = getCurrentWallpaperDescription()?.component

    /** Sets the [wallpaperEffectType], which is used to compute the assets model upon saving. */
    fun selectWallpaperEffectType(wallpaperEffectType: WallpaperEffectType) {
        // Writing this value re-triggers editorShapeWeatherAssetsModel, isGeneratingEffects and
        // displayedPreviewType, since all of them derive from wallpaperEffectType.
        repository.wallpaperEffectType.value = wallpaperEffectType
    }

    /**
     * Sets the [bitmap], with its [assetId] if it is a stored asset, and prepares its assets: the
     * segmentation, the foreground position and the stored files.
     */
    fun setBitmap(
        bitmap: Bitmap,
        assetId: Int?,
    ) {
        // Because a new call cancels the running job before launching, a second bitmap set while
        // the first is still being segmented replaces the first job rather than queueing behind
        // it.
        runAssetsPreparationJob {
            // The single permit means at most one segmentation runs at a time, across all
            // preparation jobs.
            segmentationSemaphore.withPermit { setBitmapAssets(bitmap, assetId) }
        }
    }

    /**
     * Stores the first five main colors of [colors], derives the available chip colors from them,
     * and points [ShapeColorModel.chipColor] to the matching available chip color, or to the first
     * one if it is no longer available.
     */
    fun setChipColors(colors: WallpaperColors) {
        // Fewer than five main colours simply yield a shorter list, because take does not pad.
        repository.mainWallpaperColorsBeforeToneChange.update { colors.mainColors.take(5) }
        val newAvailableChipColors =
            colors.mainColors.take(5).map { it.toArgb().colorWithLstar(45f) }.toMutableList()
        repository.availableChipColors.value = newAvailableChipColors
        repository.shapeColorModel.update {
            // Keep the selected chip color if it's still available, otherwise select the first one.
            val chipIdxInList =
                newAvailableChipColors.indexOf(it.chipColor).takeIf { index -> index != -1 } ?: 0
            it.copy(
                chipColor = newAvailableChipColors[chipIdxInList],
                chipIdxInList = chipIdxInList,
            )
        }
    }

    /**
     * Updates the repositories with the values of [assetsModel], and updates
     * [magicPortraitInteractor].
     */
    fun setShapeWeatherAssetsModel(assetsModel: ShapeWeatherAssetsModel) {
        // This holds the flow itself, not its value. The SHAPES branch reads it after
        // setChipColors has replaced the list, so it sees the new chip colours.
        val availableChipColors = repository.availableChipColors
        repository.wallpaperEffectType.value = assetsModel.wallpaperEffectType
        // Lazy, so the ARGB_8888 copy is made only when something needs it: when the model has no
        // colours, or when the WEATHER branch has to recompute foreground data.
        val bitmap by lazy {
            assetsModel.bitmapModel.bitmap.let {
                if (it.config != Bitmap.Config.ARGB_8888) it.copy(Bitmap.Config.ARGB_8888, false) else it
            }
        }
        val newBitmapColors =
            assetsModel.bitmapModel.bitmapColors ?: WallpaperColors.fromBitmap(bitmap)
        // This must run before the when block, because the SHAPES branch matches against the chip
        // colours this call derives.
        setChipColors(newBitmapColors)
        val (cropModel, foregroundPositionModel) =
            when (assetsModel.wallpaperEffectType) {
                WallpaperEffectType.SHAPES -> {
                    repository.shapeAndRotationDirection.value =
                        ShapeAndRotationDirection(
                            assetsModel.shape,
                            assetsModel.shapeRotationDirection,
                        )
                    val newCropModel = CropModel.DEFAULT
                    // Shapes reset the crop to the default but keep whatever foreground position
                    // is already custom in magicPortraitInteractor.
                    val newForegroundPositionModel =
                        magicPortraitInteractor.customForegroundPositionModel.value
                    val shapeChipColor = assetsModel.shapeChipColor
                    // Pick the available chip color closest to the received one in LAB space.
                    val sortedDistancesToColors =
                        availableChipColors.value
                            .map { c ->
                                val l1 = DoubleArray(3)
                                // Each distance is the Euclidean distance between the two colours
                                // in CIE L*a*b*, computed per channel and then square-rooted.
                                val l2 = DoubleArray(3)
                                ColorUtils.colorToLAB(c, l1)
                                ColorUtils.colorToLAB(shapeChipColor, l2)
                                sqrt(l1.indices.sumOf { i -> (l1[i] - l2[i]).pow(2) }).toFloat()
                            }
                            .toMutableList()
                    // minOrNull returns the smallest distance, and indexOf finds its first
                    // position, so a tie selects the earlier chip. For example, distances [12.0,
                    // 3.5, 3.5] select index 1.
                    val chipColorDistanceMin =
                        sortedDistancesToColors.indexOf(sortedDistancesToColors.minOrNull())
                    val correctedShapeChipColor =
                        availableChipColors.value[chipColorDistanceMin]
                    // A mismatch only produces a log entry. The corrected colour is used either
                    // way.
                    if (correctedShapeChipColor != shapeChipColor) {
                        Log.w(
                            TAG,
                            "The shape chip color changed when re-entering the editor: was " +
                                "$shapeChipColor in the received description, but is now" +
                                "$correctedShapeChipColor."
                        )
                    }
                    // The slider value comes from the saved model unchanged. Only the chip colour
                    // and its index are snapped to the currently available list.
                    repository.shapeColorModel.value =
                        ShapeColorModel(
                            sliderValue = assetsModel.shapeColorSliderValue,
                            chipColor = correctedShapeChipColor,
                            chipIdxInList = chipColorDistanceMin,
                        )
                    newCropModel to newForegroundPositionModel
                }
                WallpaperEffectType.WEATHER -> {
                    repository.weather.value = assetsModel.weather
                    repository.weatherIntensity.value = assetsModel.weatherIntensity

                    // Keep the custom crop of the MagicPortraitInteractor.
                    val newCropModel = magicPortraitInteractor.customCropModel.value
                    // Reuse the edited foreground position data only if it belongs to this asset.
                    val cachedFgPositionDataAndHash =
                        magicPortraitInteractor.editedForegroundPositionData.value?.takeIf {
                            // editedForegroundPositionData holds an (assetId, data) pair written
                            // by the setBitmap extension. A different asset id means the cached
                            // data belongs to another image and is ignored.
                            it.first == assetsModel.bitmapModel.assetId
                        }
                    val fgPositionData =
                        cachedFgPositionDataAndHash?.second
                            ?: run {
                                Log.i(TAG, "Recomputing foreground position data")
                                // This recomputation runs on the ARGB_8888 bitmap from the lazy
                                // property, which forces that copy to be made here.
                                ForegroundPositionData.fromBitmap(bitmap)
                            }
                    val foregroundPositionModel =
                        foregroundPositioner.positionImage(fgPositionData, null, null, null).also {
                            // The positioned model is pushed to magicPortraitInteractor here, and
                            // also again after the when block.
                            magicPortraitInteractor.setCustomForegroundPositionModel(it)
                        }
                    newCropModel to foregroundPositionModel
                }
                else -> throw IllegalArgumentException()
            }
        // Crop and position are set on magicPortraitInteractor before the bitmap model is
        // published. Flows that combine both therefore see the matching crop once the new bitmap
        // appears.
        magicPortraitInteractor.repository.customCropModel.value = cropModel
        magicPortraitInteractor.setCustomForegroundPositionModel(foregroundPositionModel)
        // bitmapColors is filled in here, so currentAssetsModel can build a model immediately
        // after this write.
        repository.bitmapModel.value =
            assetsModel.bitmapModel.copy(
                bitmapColors = newBitmapColors,
                cropModel = cropModel,
                foregroundPositionModel = foregroundPositionModel,
            )
        // The assets are marked as already stored and available, so nothing is regenerated or
        // written to storage for a restored model.
        repository.weatherAndShapeAssetsStored.value = true
        repository.originalBitmapStored.value = true
        repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }

    /**
     * The result of getForegroundAndPosition, destructured by the setBitmap extension.
     * isAssetCached tells the caller whether the assets still need storing.
     */
    data class ForegroundAndPosition(
        val hardwareForeground: Bitmap,
        val fgPositionData: ForegroundPositionData,
        val fgPositionModel: ForegroundPositionModel.Defined,
        val isAssetCached: Boolean,
    )

    /**
     * The branches are checked in order, so a ready 3D cinemagraph wins even when the effect type
     * is VIDEO. A video preview needs all three video conditions, and any other combination falls
     * back to WALLPAPER.
     */
    private fun previewTypeOf(
        isCinematicReady: Boolean,
        cinemagraph: Cinemagraph,
        wallpaperEffectType: WallpaperEffectType,
        isVideoReady: Boolean,
    ) =
        when {
            isCinematicReady && cinemagraph == Cinemagraph.THREE_D -> PreviewType.CINEMATIC

            wallpaperEffectType == WallpaperEffectType.VIDEO &&
                cinemagraph == Cinemagraph.VIDEO &&
                isVideoReady ->
                PreviewType.VIDEO

            else -> PreviewType.WALLPAPER
        }

    /**
     * Static helpers shared with callers that have no interactor instance.
     */
    companion object {
        private const val TAG = "EditorWallpaperInteractor"

        /**
         * Returns the selected shape chip color at the slider's tone for shape wallpapers, or the
         * primary color of [bitmapColors] otherwise.
         */
        @JvmStatic
        fun computeThemeSeedColor(
            wallpaperEffectType: WallpaperEffectType,
            shape: Shape,
            shapeColorModel: ShapeColorModel,
            bitmapColors: WallpaperColors,
        ) =
            if (shape == Shape.NONE ||
                wallpaperEffectType != WallpaperEffectType.SHAPES
            ) {
                // The primary colour of the bitmap serves as the seed for weather, video and
                // shapeless wallpapers.
                bitmapColors.primaryColor.toArgb()
            } else {
                // chipIdxInList indexes the first five main colours, the same list setChipColors
                // derives the chips from. The seed is that colour with its lightness set by the
                // slider value instead of the chip's fixed 45.
                bitmapColors.mainColors
                    .take(5)[shapeColorModel.chipIdxInList]
                    .toArgb()
                    .colorWithLstar(shapeColorModel.sliderValue)
            }
    }
}

/**
 * A file-level tag for the extension below, which cannot read the companion's private TAG.
 */
private const val TAG = "EditorWallpaperInteractor"

// Upper bound on the pixel count of the bitmap used for colors and asset id computation.
private const val BITMAP_PIXEL_LIMIT = 12544

/**
 * supervisorScope keeps a failing async child from cancelling its siblings or the scope. The
 * failure is rethrown at await, where the catch blocks handle it.
 */
suspend fun EditorWallpaperInteractor.setBitmap(bitmap: Bitmap, assetId: Int? = null) {
    supervisorScope {
        // NOT_AVAILABLE is written before the bare model, so observers never pair the new bitmap
        // with the previous bitmap's AVAILABLE status.
        repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE

        val bitmapModel = BitmapModel(bitmap = bitmap)
        // This model has no colours yet, so currentAssetsModel and editorShapeWeatherAssetsModel
        // yield null until the completed model replaces it.
        repository.bitmapModel.value = bitmapModel

        repository.weatherAndShapeAssetsStatus
            .value = EffectAssetsStatus.GENERATING
        try {
            // The hardware copy is produced in parallel with the work below and awaited only when
            // the final model is built.
            val hardwareBitmapDeferred = async(backgroundDefaultDispatcher) {
                bitmap.toHardwareBitmap()
            }

            val isArgb8888 = bitmap.config == Bitmap.Config.ARGB_8888
            // The original bitmap is used as-is when it is already ARGB_8888. Otherwise a software
            // ARGB_8888 copy is made for pixel reads and segmentation.
            val candidateBitmap = if (isArgb8888) bitmap else {
                bitmap.copy(Bitmap.Config.ARGB_8888, false)
            }
            // Each ensureActive is a cancellation checkpoint between CPU-bound steps, so a newer
            // bitmap cancels this work promptly.
            ensureActive()

            val currentSize = candidateBitmap.width * candidateBitmap.height
            val finalBitmap = if (currentSize > BITMAP_PIXEL_LIMIT) {
                // The ratio scales both sides so that the area falls to at most the limit. For a
                // 4000×3000 bitmap, the ratio is sqrt(12544/12000000) ≈ 0.03233, which gives
                // 129×96 = 12384 pixels.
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

            // Colours are computed from the downscaled bitmap, in parallel with segmentation
            // below.
            val bitmapColorsDeferred = async(backgroundDefaultDispatcher) {
                computeBitmapColors(this, finalBitmap)
            }

            // Without an explicit asset id, the id is derived from the pixels of the downscaled bitmap.
            val currentAssetId = assetId ?: run {
                // Identical pixels in the downscaled bitmap produce the same id, so an image whose
                // assets are already cached maps to the same asset id. Distinct images can still
                // share a hash.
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
                Arrays.hashCode(pixels)
            }
            ensureActive()

            // Segmentation and positioning run on the full-resolution ARGB_8888 bitmap, not the
            // downscaled one.
            val (
                hardwareForeground, fgPositionData, fgPositionModel, isAssetCached,
            ) = getForegroundAndPosition(
                assetId = currentAssetId,
                image = candidateBitmap,
            )
            ensureActive()

            // A new bitmap resets the crop. The (assetId, data) pair stored next is what
            // setShapeWeatherAssetsModel later checks before reusing foreground data.
            magicPortraitInteractor.repository.customCropModel.value = CropModel.DEFAULT
            magicPortraitInteractor.repository.editedForegroundPositionData
                .value = Pair(currentAssetId, fgPositionData)
            magicPortraitInteractor.setCustomForegroundPositionModel(fgPositionModel)

            // Both awaits happen here, so a failure in the hardware conversion or colour
            // computation surfaces at this point and reaches the Throwable catch.
            val weatherAndShapeModel = bitmapModel.copy(
                bitmap = hardwareBitmapDeferred.await(),
                bitmapColors = bitmapColorsDeferred.await(),
                segmentationModel = SegmentationModel.Loaded().also { it.bitmap = hardwareForeground },
                foregroundPositionModel = fgPositionModel,
                assetId = currentAssetId,
            )
            // This model now carries colours, so currentAssetsModel returns non-null from here on
            // and the status can switch to AVAILABLE.
            repository.bitmapModel.value = weatherAndShapeModel
            repository.weatherAndShapeAssetsStatus
                .value = EffectAssetsStatus.AVAILABLE

            // Assets that getForegroundAndPosition reported as cached are not written again. Fresh
            // ones are stored on the IO dispatcher using the model just built.
            if (!isAssetCached) {
                val weatherAndShapeAssetsModel = currentAssetsModel()
                withContext(backgroundIODispatcher) {
                    storeBitmapAssets(
                        assetModel = weatherAndShapeAssetsModel!!,
                        finalAssetId = currentAssetId,
                    )
                }
            } else {
                // For cached assets, the original bitmap is treated as already stored.
                repository.originalBitmapStored.value = true
            }

            // This flag is set on both paths, but only after storing has finished.
            repository.weatherAndShapeAssetsStored.value = true
        } catch (e: CancellationException) {
            // Cancellation is logged and absorbed here, and the status and bitmap model keep
            // whatever values were last written.
            Log.d(TAG, "Assets preparation was cancelled")
        } catch (e: Throwable) {
            // Any other failure still sets the status to AVAILABLE, leaving whichever bitmap model
            // was last published.
            Log.e(TAG, "Failed to prepare assets", e)
            repository.weatherAndShapeAssetsStatus
                .value = EffectAssetsStatus.AVAILABLE
        }
    }
}
