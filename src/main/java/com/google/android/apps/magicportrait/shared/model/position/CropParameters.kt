/*
 * Describes one crop of a source bitmap and the size it is scaled to, and applies that mapping to
 * bitmaps and to the crop and foreground models. Both fields are lateinit, so they must be set
 * before any method, equals, hashCode or toString runs, or reading them throws.
 */
package com.google.android.apps.magicportrait.shared.model.position

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

class CropParameters {
    /**
     * The crop rectangle, in pixels of the source bitmap.
     */
    lateinit var crop: Rect

    /**
     * The output size that the cropped part is scaled to; its height sets the factor used by
     * getRelativeCrop.
     */
    lateinit var size: Size

    /** [cropModel] with its crops moved into the coordinates of the cropped, scaled bitmap. */
    fun getRelativeCropModel(cropModel: CropModel): CropModel =
        CropModel(
            CropModel.getRelativeCrop(cropModel.referenceCrop, this),
            cropModel.referenceDisplaySize,
            CropModel.getRelativeCrop(cropModel.secondReferenceCrop, this),
            cropModel.secondReferenceDisplaySize,
        )

    /** [model] with its shape bounds and crops moved into the coordinates of the cropped bitmap. */
    fun getRelativeForegroundPositionModel(model: ForegroundPositionModel): ForegroundPositionModel =
        when (model) {
            is ForegroundPositionModel.Undefined -> model
            is ForegroundPositionModel.Defined ->
                model.copy(
                    shapeBoundsWithinBitmap =
                        CropModel.getRelativeCrop(model.shapeBoundsWithinBitmap, this)!!,
                    cropModel = model.cropModel?.let { getRelativeCropModel(it) },
                )
        }

    /** The [crop] part of [bitmap], scaled to [size]. */
    fun cropBitmap(bitmap: Bitmap): Bitmap =
        Bitmap.createScaledBitmap(
            Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height()),
            size.width,
            size.height,
            true,
        )

    /**
     * Compares by value, so two holders with the same crop and size are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropParameters) return false

        if (crop != other.crop) return false
        if (size != other.size) return false

        return true
    }

    /**
     * Reads both lateinit fields, so it throws if either field is unset.
     */
    override fun hashCode(): Int {
        var result = crop.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropParameters(crop=$crop, size=$size)"
    }
}
