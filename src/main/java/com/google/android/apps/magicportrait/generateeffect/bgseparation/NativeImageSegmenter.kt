/*
 * Runs native background separation and smart cropping through the native wrapper, and turns its
 * integer-array outputs into crop rectangles and foreground position data. The create and
 * segmentation entry points first make sure the models are loaded from assets and the native
 * library is loaded, then call native code. Which accelerator is used depends on whether a
 * one-time warmup has finished. The first check launches that warmup on the background dispatcher,
 * and its result is stored in device-protected shared preferences. Failed segmentation runs fall
 * back from TPU to GPU to CPU before an exception built from the status is thrown.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper
import com.google.android.apps.magicportrait.generateeffect.ModelsManager
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.SeparateBackgroundFailedException
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.`SeparateBackgroundFailedException$Companion$Reason`
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.SmartCropFailedException
import com.google.android.apps.magicportrait.generateeffect.bgseparation.exceptions.`SmartCropFailedException$Companion$Reason`
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils
import com.google.android.apps.magicportrait.generateeffect.utils.`DeviceCapabilityUtils$AcceleratorConfig` as AcceleratorConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The lateinit fields must be assigned before calling any method that reads them, otherwise the
 * read throws UninitializedPropertyAccessException.
 */
class NativeImageSegmenter {
    companion object {
        // Maps a native status code to the first failure reason whose bit is set.
        @JvmStatic
        fun getBGSeparationFailedException(statusCode: Int): SeparateBackgroundFailedException {
            // The test is bitwise, (code and statusCode) != 0, and entries are checked in
            // declaration order, so when several bits are set the earliest-declared reason wins. A
            // status with no matching bit, including 0, makes first throw NoSuchElementException.
            val reason = `SeparateBackgroundFailedException$Companion$Reason`.entries
                .first { reason -> reason.code and statusCode != 0 }
            return SeparateBackgroundFailedException(reason)
        }

        /**
         * Reads the smart cropper's output, [status, then left, top, right, bottom per size], into
         * one crop per size of [sizes]. Throws SmartCropFailedException on a failed status or a
         * wrong count.
         */
        @JvmStatic
        fun parseSmartCropperOutput(output: IntArray, sizes: List<Size>): List<Rect> {
            // Layout example: for two sizes the output must hold 9 ints, the status followed by
            // two groups of left, top, right, bottom. An empty array makes this index throw.
            val status = output[0]
            if (status != 0) {
                Log.e("NativeImageSegmenter", "Running smart cropper failed with code $status")
                // Uses the same bitwise reason lookup as getBGSeparationFailedException, so a
                // nonzero status with no matching bit throws NoSuchElementException instead.
                throw SmartCropFailedException(
                    `SmartCropFailedException$Companion$Reason`.entries.first { it.code and status != 0 }
                )
            }
            val coordinates = output.drop(1)
            // An empty sizes list always fails here, because the correct count of zero coordinates
            // is also rejected by the isEmpty test.
            if (coordinates.isEmpty() || coordinates.size != sizes.size * 4) {
                throw SmartCropFailedException(`SmartCropFailedException$Companion$Reason`.ERROR_SMART_CROP_FAILED)
            }
            // Crops come back in the same order as sizes.
            return coordinates.chunked(4) { Rect(it[0], it[1], it[2], it[3]) }
        }
    }

    lateinit var scope: CoroutineScope
    lateinit var backgroundIODispatcher: CoroutineDispatcher
    lateinit var bgSeparatorNativeWrapper: GenerateEffectNativeWrapper
    /**
     * Makes segmentation attempts and the warmup flags prefer TPU over GPU.
     */
    @JvmField var hasTPU: Boolean = false
    /**
     * When true, warmup counts as done and segmentation never sets the GPU flag.
     */
    @JvmField var isDesktop: Boolean = false
    lateinit var modelsManager: ModelsManager
    lateinit var deviceCapabilityUtils: DeviceCapabilityUtils
    lateinit var generateEffectPreferences: BackgroundSeparatorPreferences
    /**
     * Prevents warmup from launching twice while this flag object is reused. It is never reset, so
     * a failed warmup is not retried through it.
     */
    lateinit var isWarmupAttempted: AtomicBoolean

    /**
     * Creates the native background separator and stops at the first accelerator configuration the
     * wrapper accepts. The first two calls make sure the models and native library are loaded.
     */
    suspend fun createBackgroundSeparator() {
        val bgSeparatorNativeWrapper = bgSeparatorNativeWrapper
        val modelsManager = modelsManager
        modelsManager.loadModelsFromAssetsIfNeeded()
        bgSeparatorNativeWrapper.loadNativeLibraryIfNeeded()

        // Candidate order by case: warmed up on desktop gives one CPU config. Warmed up elsewhere
        // gives the TPU-flagged config (only with the Pixel feature), then GPU, then CPU. Not yet
        // warmed up gives GPU then CPU. The warmup check may itself launch the background warmup.
        val candidateConfigs: List<AcceleratorConfig> =
            if (getWarmedUpAndRunWarmupIfNeeded()) {
                val deviceCapabilityUtils = deviceCapabilityUtils
                val configs = ArrayList<AcceleratorConfig>()
                if (deviceCapabilityUtils.context.packageManager.hasSystemFeature("com.google.desktop.gms")) {
                    // Desktop: CPU only.
                    configs.add(AcceleratorConfig(false, false))
                } else {
                    // Try TPU first where the Pixel 2021 feature is present.
                    if (deviceCapabilityUtils.context.packageManager
                            .hasSystemFeature("com.google.android.feature.PIXEL_2021_EXPERIENCE")
                    ) {
                        configs.add(AcceleratorConfig(false, true))
                    }
                    configs.add(AcceleratorConfig(true, false))
                    configs.add(AcceleratorConfig(false, false))
                }
                configs
            } else {
                List(
                    2,
                    {
                        if (it == 0) {
                            // GPU
                            AcceleratorConfig(true, false)
                        } else {
                            // CPU
                            AcceleratorConfig(false, false)
                        }
                    }
                )
            }

        // Each config is passed as its runOnGPU and runOnTPU flags. The first true result returns
        // at once, so later configs are not tried.
        for (config in candidateConfigs) {
            val result = bgSeparatorNativeWrapper.createBackgroundSeparator(
                modelsManager.modelsFolderPath,
                config.runOnGPU,
                config.runOnTPU
            )
            if (result) {
                return
            }
        }

        // Reached only when every candidate returned false.
        throw SeparateBackgroundFailedException(`SeparateBackgroundFailedException$Companion$Reason`.CREATE_BACKGROUND_SEPARATOR_FAILED)
    }

    suspend fun createSmartCropper() {
        modelsManager.loadModelsFromAssetsIfNeeded()
        bgSeparatorNativeWrapper.loadNativeLibraryIfNeeded()
        // There is no accelerator fallback here; a false result fails at once with
        // ERROR_SMART_CROP_FAILED.
        if (!bgSeparatorNativeWrapper.createSmartCropper(modelsManager.modelsFolderPath)) {
            throw SmartCropFailedException(`SmartCropFailedException$Companion$Reason`.ERROR_SMART_CROP_FAILED)
        }
    }

    /**
     * Runs the smart cropper for each of [sizes] and returns the crops with the saliency map it
     * computed, at most 256 pixels on its longer side.
     */
    fun runSmartCropperWithSaliencyMap(bitmap: Bitmap, sizes: List<Size>): SmartCropResult {
        // The scale only shrinks. A 1024x768 image gives 0.25 and a 256x192 map, while a 100x50
        // image keeps scale 1 and a 100x50 map.
        val scale = minOf(1f, 256f / max(bitmap.width, bitmap.height))
        // The max(1, ...) keeps very thin images valid: 4000x10 scales the height to 0.64, which
        // truncates to 0 and is raised to 1.
        val mapSize = Size(max(1, (bitmap.width * scale).toInt()), max(1, (bitmap.height * scale).toInt()))
        val saliencyBitmap = Bitmap.createBitmap(mapSize.width, mapSize.height, Bitmap.Config.ARGB_8888)
        // Sizes are flattened to [w1, h1, w2, h2, ...]. Unlike createSmartCropper, nothing here
        // loads models or the native library first.
        val output = bgSeparatorNativeWrapper.runSmartCropper(
            bitmap,
            sizes.flatMap { listOf(it.width, it.height) }.toIntArray(),
            saliencyBitmap,
        )
        // Throws before the saliency map is built if the status or the coordinate count is wrong.
        val crops = parseSmartCropperOutput(output, sizes)
        return SmartCropResult(crops, `SaliencyMap$Companion`.fromAlpha(saliencyBitmap, mapSize))
    }

    /**
     * Segments the bitmap, retrying with weaker accelerators only for the two retryable failure
     * reasons. Other failures propagate straight from runBackgroundSeparator.
     */
    suspend fun getForegroundImageAndPositionData(bitmap: Bitmap): ImageSegmenter.ForegroundImageAndPositionData {
        val hasTPU: Boolean = hasTPU
        val modelsManager: ModelsManager = modelsManager
        modelsManager.loadModelsFromAssetsIfNeeded()
        val bgSeparatorNativeWrapper = bgSeparatorNativeWrapper
        bgSeparatorNativeWrapper.loadNativeLibraryIfNeeded()
        val warmedUp = getWarmedUpAndRunWarmupIfNeeded()
        // Do not inference on GPU if warmUp has not been completed.
        val onGPU = warmedUp && !hasTPU && !isDesktop
        // Do not inference on TPU if warmUp has not been completed.
        val onTPU = warmedUp && hasTPU

        // Attempt plans: warmed up with TPU runs TPU, GPU, CPU. Warmed up without TPU and off
        // desktop runs GPU then CPU. Not warmed up runs one CPU attempt and then throws. Every
        // attempt passes createModel true, so the model is recreated each time.
        var (status, fgAndPos) = runBackgroundSeparator(bitmap, onGPU, onTPU, true)
        if (status == 0) {
            // A status of 0 always comes with non-null data, so the !! holds.
            return fgAndPos!!
        }

        if (onTPU) {
            // Retry on GPU.
            val retry = runBackgroundSeparator(bitmap, true, false, true)
            status = retry.status
            fgAndPos = retry.fgAndPos
            if (status == 0) {
                return fgAndPos!!
            }
        }

        // Skipped when the first attempt already ran on CPU, so a CPU failure is not repeated.
        if (onTPU || onGPU) {
            // Run again without GPU and TPU.
            val retry = runBackgroundSeparator(bitmap, false, false, true)
            status = retry.status
            fgAndPos = retry.fgAndPos
            if (status == 0) {
                return fgAndPos!!
            }
        }

        // All attempts failed; report the last status.
        throw getBGSeparationFailedException(status)
    }

    // Returns false if native warmup is not yet done.
    // This function runs warmup on a background thread the first time it's called.
    fun getWarmedUpAndRunWarmupIfNeeded(): Boolean {
        // Desktop should be using an XNNPack CPU model which does not need warmup.
        if (isDesktop) {
            // Desktop reports warmed up without reading preferences or launching anything.
            return true
        }

        // If warmup has not been run on this device, run it on a background thread.
        val warmUpDone =
            generateEffectPreferences.context.createDeviceProtectedStorageContext()
                .getSharedPreferences("effects_generator_preferences", Context.MODE_PRIVATE)
                .getBoolean("bgSepWarmupDone", false)

        // isWarmupAttempted is an atomic bool so we don't attempt to warmup multiple times
        if (!warmUpDone && isWarmupAttempted.compareAndSet(false, true)) {
            // Launched at most once per isWarmupAttempted object. The launch does not block, so
            // this call still returns the flag read above. On a fresh device the first call
            // returns false even if warmup later succeeds.
            scope.launch(backgroundIODispatcher) {
                val hasTPU: Boolean = hasTPU
                // There is no warm-up needed on the desktop.
                if (isDesktop) {
                    Log.d(
                        "NativeImageSegmenter",
                        "Warmup skipped: desktop devices use CPU XNNPACK which does not require warmup."
                    )
                    // Mark warmup done even when skipped.
                    val prefs = generateEffectPreferences.context.createDeviceProtectedStorageContext()
                        .getSharedPreferences("effects_generator_preferences", Context.MODE_PRIVATE)
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    prefs.edit().putBoolean("bgSepWarmupDone", true).apply()
                    return@launch
                }

                // Always check if another thread completed warmup before starting our own
                val prefs = generateEffectPreferences.context.createDeviceProtectedStorageContext()
                    .getSharedPreferences("effects_generator_preferences", Context.MODE_PRIVATE)
                // Re-reads the stored flag because it may have been set after the outer check.
                if (prefs.getBoolean("bgSepWarmupDone", false)) {
                    Log.d(
                        "NativeImageSegmenter",
                        "Warmup skipped: already warmed up by another thread."
                    )
                    return@launch
                } else {
                    // Passes !hasTPU and hasTPU as the two accelerator flags, so exactly one of
                    // them is set.
                    val status = bgSeparatorNativeWrapper.warmupBackgroundSeparator(
                        modelsManager.modelsFolderPath,
                        !hasTPU,
                        hasTPU
                    )
                    if (status == 0) {
                        generateEffectPreferences.context.createDeviceProtectedStorageContext()
                            .getSharedPreferences("effects_generator_preferences", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("bgSepWarmupDone", true)
                            .apply()
                    } else {
                        // The stored flag stays false and isWarmupAttempted stays true, so later
                        // calls keep returning false without launching again.
                        Log.e("NativeImageSegmenter", "Warmup failed with code: $status")
                    }
                }
            }
        }
        // This is the value read before the launch, not the outcome of the warmup.
        return warmUpDone
    }

    /**
     * fgAndPos is null exactly when status is nonzero, as runBackgroundSeparator builds it.
     */
    data class StatusAndResult(val status: Int, val fgAndPos: ImageSegmenter.ForegroundImageAndPositionData?)

    /**
     * With createModel true, the native side gets the model folder and accelerator flags. With
     * false, only the bitmaps and piece size are passed.
     */
    fun runBackgroundSeparator(bitmap: Bitmap, onGPU: Boolean, onTPU: Boolean, createModel: Boolean): StatusAndResult {
        val fgBitmapResult = Bitmap.createBitmap(
            bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888
        )
        /**
         * Example: height 1000 gives 20, height 1001 gives 21, and any height up to 50 gives 1.
         */
        val pieceSize =
            ceil(bitmap.getHeight() / 50f).toInt() // Split image into pieces.
        val res: IntArray? = if (createModel) bgSeparatorNativeWrapper
            .createAndRunBackgroundSeparator(
                modelsManager.modelsFolderPath,
                bitmap,
                fgBitmapResult,
                onGPU,
                onTPU,
                pieceSize
            ) else bgSeparatorNativeWrapper.runBackgroundSeparator(
            bitmap,
            fgBitmapResult,
            pieceSize
        )
        /**
         * Output layout: status, then foreground x, y, width, height, then one pair per piece. A
         * null array throws NullPointerException here.
         */
        val status: Int = res!!.get(0)

        if (status != 0) {
            Log.e("NativeImageSegmenter", "Background separation failed with code " + status + "; onGPU=" + onGPU + " onTPU=" + onTPU)
            // Both tests are bitwise on the status, so a code carrying either bit counts as
            // retryable even when other bits are also set.
            val headed = `SeparateBackgroundFailedException$Companion$Reason`.CREATE_BACKGROUND_SEPARATOR_FAILED.code and status != 0
            val segmented = `SeparateBackgroundFailedException$Companion$Reason`.SEPARATE_BACKGROUND_FAILED.code and status != 0
            // Only these 2 errors are returned for retry; others are thrown right away.
            if (!headed && !segmented) {
                throw getBGSeparationFailedException(status)
            } else {
                return StatusAndResult(status, null)
            }
        }
        val originalWidth: Int = fgBitmapResult.width
        val originalHeight: Int = fgBitmapResult.height

        /**
         * Right and bottom are inclusive: x=10, y=20, width 100, height 50 gives Rect(10, 20, 109,
         * 69).
         */
        val foregroundRect = Rect(
            res.get(1), res.get(2),
            res.get(1) + res.get(3) - 1, res.get(2) + res.get(4) - 1
        )

        val resListToDividePieces: List<Int> = res.asList()
            .subList(5, res.size)
        val resListGroupedByTwoInts: List<List<Int>> = resListToDividePieces.chunked(2)

        val positions: MutableList<Pair<Int, Int>?> = ArrayList()
        for (ints2 in resListGroupedByTwoInts) {
            // A (-1, -1) pair marks a piece with no position and is stored as null, which keeps
            // one list entry per pair.
            val piecePosition = if (ints2[0] == -1 && ints2[1] == -1) null else Pair(ints2[0], ints2[1])
            positions.add(piecePosition)
        }
        /**
         * The recorded size comes from the output bitmap, which was created with the input's width
         * and height.
         */
        val foregroundPositionData = ForegroundPositionData(
            Size(originalWidth, originalHeight), true,
            foregroundRect, positions, pieceSize
        )
        val foreground = ImageSegmenter.ForegroundImageAndPositionData()
        foreground.image = fgBitmapResult
        foreground.positionData = foregroundPositionData
        return StatusAndResult(status, foreground)
    }
}
