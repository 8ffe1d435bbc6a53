package com.google.android.apps.magicportrait.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import javax.inject.Inject

/** Works out which part of a wallpaper bitmap a surface shows, and the matrix that draws it. */
class CropHelper {
  @Inject lateinit var displayHelper: DisplayHelperImpl
  @Inject lateinit var magicPortraitInteractor: MagicPortraitInteractor

  /**
   * The crop, in bitmap pixels, for a surface of [surfaceSize]: the crop that [cropModel] keeps for
   * that display size, or else the largest centered crop of the surface's aspect ratio.
   */
  fun getCrop(cropModel: CropModel, surfaceSize: Size, bitmapSize: Size, isRtl: Boolean): RectF {
    val modelCrop =
      when (surfaceSize) {
        cropModel.referenceDisplaySize -> cropModel.referenceCrop
        cropModel.secondReferenceDisplaySize -> cropModel.secondReferenceCrop
        else -> null
      }
    return if (modelCrop != null) RectF(modelCrop) else centerAlign(surfaceSize, bitmapSize, false, isRtl)
  }

  /** The matrix that draws [crop] of a bitmap over the whole surface. */
  fun getCropMatrix(crop: RectF, surfaceSize: Size): Matrix =
    Matrix().apply {
      setRectToRect(
        crop,
        RectF(0f, 0f, surfaceSize.width.toFloat(), surfaceSize.height.toFloat()),
        Matrix.ScaleToFit.FILL,
      )
    }

  /**
   * The matrix for the crop of [cropModel], moved for the launcher page [xOffset] and zoomed in by
   * [additionalScale] around its center.
   */
  fun getCropMatrix(
    cropModel: CropModel,
    surfaceSize: Size,
    isRtl: Boolean,
    bitmapSize: Size,
    xOffset: Float,
    additionalScale: Float,
  ): Matrix {
    val crop = applyParallax(xOffset, getCrop(cropModel, surfaceSize, bitmapSize, isRtl), surfaceSize)
    val zoomed = if (additionalScale > 0f) RectUtils.scale(crop, 1f / additionalScale) else crop
    return getCropMatrix(zoomed, surfaceSize)
  }

  /** The matrix for the default crop of [bitmap]. */
  fun getCropMatrix(bitmap: Bitmap, surfaceSize: Size, xOffset: Float, isRtl: Boolean): Matrix =
    getCropMatrix(CropModel.DEFAULT, surfaceSize, isRtl, Size(bitmap.width, bitmap.height), xOffset, 1f)

  /**
   * The part of [cropRect] shown on launcher page [xOffset] (0 for the first page, 1 for the
   * last): a window of the surface's aspect ratio sliding across a crop wider than that.
   */
  fun applyParallax(xOffset: Float, cropRect: RectF, surfaceSize: Size): RectF {
    val windowWidth = cropRect.height() * surfaceSize.width / surfaceSize.height
    if (windowWidth >= cropRect.width()) return RectF(cropRect)
    val left = cropRect.left + (cropRect.width() - windowWidth) * xOffset.coerceIn(0f, 1f)
    return RectF(left, cropRect.top, left + windowWidth, cropRect.bottom)
  }

  companion object {
    /**
     * The largest crop of [displaySize]'s aspect ratio within a bitmap of [bitmapSize], centered,
     * or against the start edge (the right one when [isRtl]) when [alignStart] is true.
     */
    @JvmStatic
    fun centerAlign(displaySize: Size, bitmapSize: Size, alignStart: Boolean, isRtl: Boolean): RectF {
      val bitmapRect = RectF(0f, 0f, bitmapSize.width.toFloat(), bitmapSize.height.toFloat())
      val crop =
        RectUtils.largestCenteredRect(bitmapRect, displaySize.width / displaySize.height.toFloat())
      if (alignStart) {
        crop.offset(if (isRtl) bitmapRect.right - crop.right else -crop.left, 0f)
      }
      return crop
    }
  }
}
