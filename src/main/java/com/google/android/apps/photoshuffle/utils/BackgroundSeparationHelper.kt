/*
 * Runs background separation on a photo off the main thread and packages the cropped photo, its
 * foreground mask and the foreground position into a ShapeWeatherAssetsModel. All five lateinit
 * dependencies must be assigned before any method uses them. initialiseBackgroundSeparator starts
 * native setup as a job that generateAsset joins before segmenting, so an asset may be requested
 * before setup finishes. destroyBackgroundSeparator tears the native separator down
 * asynchronously. Inside generateAsset, the segmentation output goes to the positioner, whose crop
 * model then drives the cropping of both the photo and the mask.
 */
package com.google.android.apps.photoshuffle.utils

import android.graphics.Bitmap
import android.app.WallpaperColors
import android.util.Log
import android.util.Size

import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundSeparationHelper() {

  lateinit var applicationScope: CoroutineScope
  lateinit var imageSegmenter: NativeImageSegmenter
  lateinit var bitmapOptimizer: BitmapOptimizerImpl
  lateinit var foregroundPositioner: ForegroundPositionerImpl
  lateinit var backgroundIODispatcher: CoroutineDispatcher

  /**
   * Stays null until initialiseBackgroundSeparator runs, and then generateAsset does not wait on
   * anything.
   */
  var bgSepInitJob: Job? = null

  companion object {
    /**
     * Returns true only for SHAPES and WEATHER, so null or any other type gives false.
     */
    @JvmStatic
    fun effectRequiresBGSeparation(effectType: WallpaperEffectType?): Boolean =
        effectType == WallpaperEffectType.SHAPES || effectType == WallpaperEffectType.WEATHER
  }

  fun destroyBackgroundSeparator() {
    // Teardown runs in the application scope on the IO dispatcher, so this returns before it
    // finishes. A failure is logged and not rethrown.
    applicationScope.launch(backgroundIODispatcher) {
      try {
        imageSegmenter.bgSeparatorNativeWrapper.destroyBackgroundSeparator()
      } catch (e: Exception) {
        Log.e("NativeImageSegmenter", "Failed to destroy background separator", e)
      }
    }
  }

  suspend fun generateAsset(
      effectType: WallpaperEffectType,
      bitmap: Bitmap,
      photoId: String,
  ): ShapeWeatherAssetsModel =
      withContext(backgroundIODispatcher) {
        effectRequiresBGSeparation(effectType)
        // The separator must be initialised before it can be run
        bgSepInitJob?.join()

        val segmentationResult = imageSegmenter.runBackgroundSeparator(bitmap, false, false, false)

        // Any nonzero status counts as a failure and becomes an exception, so the caller never
        // receives a partial asset.
        if (segmentationResult.status != 0) {
          throw NativeImageSegmenter.getBGSeparationFailedException(segmentationResult.status)
        }

        // The non-null assertion assumes that a zero status always comes with foreground data.
        val (maskedBitmap, positionImage) = segmentationResult.fgAndPos!!.let { it.image to it.positionData }

        // Wait for the positioner's cached bounds so it can properly position the image
        foregroundPositioner.generateCacheBoundsJob.join()
        val foregroundPositioning =
            foregroundPositioner.positionImage(
                positionImage, null, null, null,
            )
        val cropParameters =
            bitmapOptimizer.findCropParameters(
                Size(bitmap.width, bitmap.height),
                foregroundPositioning.cropModel ?: CropModel.DEFAULT)
        val croppedBitmap = cropParameters.cropBitmap(bitmap)
        // The photo and the mask are cropped with the same parameters, which keeps them aligned.
        val croppedForeground = cropParameters.cropBitmap(maskedBitmap)
        val relativeForegroundPositionModel =
            cropParameters.getRelativeForegroundPositionModel(foregroundPositioning)

        // When cropping returns a new bitmap, the uncropped mask is no longer referenced and can
        // be recycled. When it returns the same object, the mask must stay alive.
        if (croppedForeground != maskedBitmap) {
          maskedBitmap.recycle()
        }
        val segmentationModel = SegmentationModel.Loaded()
        segmentationModel.bitmap = croppedForeground

        val bitmapModel =
            BitmapModel(
                bitmap = croppedBitmap,
                bitmapColors = WallpaperColors.fromBitmap(croppedBitmap),
                segmentationModel = segmentationModel,
                foregroundPositionModel = relativeForegroundPositionModel)

        return@withContext ShapeWeatherAssetsModel(
            effectType, bitmapModel, themeSeedColor = 0)
      }

  fun initialiseBackgroundSeparator() {
    bgSepInitJob =
        applicationScope.launch(backgroundIODispatcher) {
          // The stored job lets generateAsset wait until this native setup has finished.
          imageSegmenter.createBackgroundSeparator()
        }
  }
}
