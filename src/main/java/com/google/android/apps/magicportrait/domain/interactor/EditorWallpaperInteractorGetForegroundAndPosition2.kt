/*
 * Produces the foreground bitmap and its placement for one asset as a suspend lambda driven by
 * label. A stored segmentation bitmap is loaded first and, if present, used directly; otherwise
 * the supplied image goes through the image segmenter. finishWithSegment saves the chosen bitmap
 * and position data, then waits for the positioner's cache-bounds job before finishPositioning
 * builds the ForegroundAndPosition result. Each helper runs inline when a call returns a value,
 * and invokeSuspend re-enters at the matching helper after a suspension.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ImageSegmenter.ForegroundImageAndPositionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class EditorWallpaperInteractorGetForegroundAndPosition2(
  private val interactor: EditorWallpaperInteractor,
  private val assetId: Int,
  private val image: Bitmap,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Resume point: 0 at start, 1 after the stored-bitmap load, 2 after segmentation, 3 after the
   * join; it is set before each suspending call, and any other value throws.
   */
  var label: Int = 0

  private var cachedBitmap: Bitmap? = null

  /**
   * 1 when a stored segmentation bitmap was found, 0 otherwise; kept as an Int and read back as !=
   * 0 in branches 2 and 3.
   */
  private var isAssetCached: Int = 0

  /**
   * positionData and hardwareBitmap are written by finishWithSegment before the join so branch 3
   * can finish; branch 3 asserts both non-null.
   */
  private var positionData: ForegroundPositionData? = null

  private var hardwareBitmap: Bitmap? = null

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return EditorWallpaperInteractorGetForegroundAndPosition2(
      interactor,
      assetId,
      image,
      completion as Continuation<Any?>?,
    ) as Continuation<Unit>
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    return (create(value as CoroutineScope, completion as Continuation<*>) as EditorWallpaperInteractorGetForegroundAndPosition2).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val singletons = COROUTINE_SUSPENDED
    val segment: Any?
    when (label) {
      0 -> {
        label = 1
        val wallpaperAssetsManager = interactor.wallpaperAssetsManager
        val i = assetId
        val segmentationRegistry = wallpaperAssetsManager.segmentationRegistry
        val segmentationBitmapFileName = WallpaperAssetsManagerImpl.getSegmentationBitmapFileName(i)
        val wallpaperFileUtils = wallpaperAssetsManager.wallpaperFileUtils
        // The result is a Bitmap or null, as the cast in continueAfterSegmentation shows; the file
        // is read through the passed loadBitmapFromFile reference.
        segment =
          segmentationRegistry.loadAsset(
            i,
            true,
            segmentationBitmapFileName,
            false,
            wallpaperFileUtils::loadBitmapFromFile,
            this,
          )
        val singleton = singletons
        if (segment !== singleton) {
          return continueAfterSegmentation(segment, singleton)
        } else {
          return singleton
        }
      }
      1 -> return continueAfterSegmentation(result.getOrThrow(), singletons)
      2 -> {
        val segmentData = result.getOrThrow() as ForegroundImageAndPositionData
        return finishWithSegment(
          cachedBitmap,
          isAssetCached != 0,
          segmentData.image,
          segmentData.positionData,
          singletons,
        )
      }
      3 ->
        return finishPositioning(
          isAssetCached != 0,
          hardwareBitmap!!,
          positionData!!,
        )
      else ->
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }

  /**
   * With a stored bitmap, position data is computed from an ARGB_8888 version of it (an RGB_565
   * bitmap, for example, is copied first), while the stored bitmap as loaded is passed on as
   * segmentBitmap and so becomes the foreground. Without one, the input image goes to the
   * segmenter.
   */
  private fun continueAfterSegmentation(result: Any?, coroutineSuspended: Any): Any? {
    val cached = result as Bitmap?
    val isCached = cached != null
    isAssetCached = if (isCached) 1 else 0
    if (cached != null) {
      val bitmap =
        if (cached.config == Bitmap.Config.ARGB_8888) {
          cached
        } else {
          cached.copy(Bitmap.Config.ARGB_8888, false)
        }
      val positionData = ForegroundPositionData.fromBitmap(bitmap)
      return finishWithSegment(cached, isCached, bitmap, positionData, coroutineSuspended)
    }
    // Saved only for a resume into branch 2; on this path it is always null.
    cachedBitmap = cached
    label = 2
    val segmentData =
      interactor.imageSegmenter.getForegroundImageAndPositionData(image, this)
    val singleton = coroutineSuspended
    if (segmentData === singleton) {
      return singleton
    }
    segmentData as ForegroundImageAndPositionData
    return finishWithSegment(
      null,
      false,
      segmentData.image,
      segmentData.positionData,
      coroutineSuspended,
    )
  }

  private fun finishWithSegment(
    segmentBitmap: Bitmap?,
    isCached: Boolean,
    image: Bitmap,
    positionData: ForegroundPositionData,
    coroutineSuspended: Any,
  ): Any? {
    // A stored segmentation bitmap is used as is; otherwise the image is used if already HARDWARE,
    // or copied to a hardware bitmap.
    val hwBitmap =
      segmentBitmap ?:
        if (image.config == Bitmap.Config.HARDWARE) image
        else image.copy(Bitmap.Config.HARDWARE, false)
    this.cachedBitmap = null
    hardwareBitmap = hwBitmap
    this.positionData = positionData
    isAssetCached = if (isCached) 1 else 0
    label = 3
    // Positioning waits until generateCacheBoundsJob completes; the fields set above are what
    // branch 3 reads if this suspends.
    val joinResult = interactor.foregroundPositioner.generateCacheBoundsJob.join(this)
    val singleton = coroutineSuspended
    if (joinResult === singleton) {
      return singleton
    }
    return finishPositioning(isCached, hwBitmap, positionData)
  }

  private fun finishPositioning(
    isCached: Boolean,
    hardwareBitmap: Bitmap,
    positionData: ForegroundPositionData,
  ): EditorWallpaperInteractor.ForegroundAndPosition {
    val positionModel =
      interactor.foregroundPositioner.positionImage(positionData, null, null, null)
    return EditorWallpaperInteractor.ForegroundAndPosition().apply {
      hardwareForeground = hardwareBitmap
      fgPositionData = positionData
      fgPositionModel = positionModel
      this.isAssetCached = isCached
    }
  }
}
