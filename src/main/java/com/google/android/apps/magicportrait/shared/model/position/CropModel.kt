/*
 * Holds up to two reference crops, each paired with the display size it was made for; any of the
 * four may be null, and DEFAULT has none. getRelativeCrop maps a rectangle into the frame of a
 * cropped and scaled bitmap for CropParameters.
 */
package com.google.android.apps.magicportrait.shared.model.position

import android.graphics.Rect
import android.util.Size

/** Model for position-related cropping. */
class CropModel(
    val referenceCrop: Rect?,
    val referenceDisplaySize: Size?,
    val secondReferenceCrop: Rect?,
    val secondReferenceDisplaySize: Size?,
) {

    companion object {
        @JvmField
        val DEFAULT = CropModel(
            referenceCrop = null,
            referenceDisplaySize = null,
            secondReferenceCrop = null,
            secondReferenceDisplaySize = null,
        )

        /** Moves [rect] into the coordinates of [parameters]' crop, scaled by the size-to-crop height ratio. */
        internal fun getRelativeCrop(rect: Rect?, parameters: CropParameters): Rect? {
            // A null rect gives null, so missing crops stay missing.
            if (rect != null) {
                // Works on a copy, so the caller's rect is left unchanged.
                val relativeCrop = Rect(rect)
                val crop = parameters.crop
                relativeCrop.offset(-crop.left, -crop.top)
                // The height ratio is applied to both axes. Example: rect (100,200,300,400), crop
                // (50,100,250,500) of height 400 and size height 800: the offset gives
                // (50,100,250,300), and the factor 2 gives (100,200,500,600).
                relativeCrop.scale(parameters.size.height.toFloat() / parameters.crop.height())
                return relativeCrop
            }
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropModel) return false
        return referenceCrop == other.referenceCrop &&
                referenceDisplaySize == other.referenceDisplaySize &&
                secondReferenceCrop == other.secondReferenceCrop &&
                secondReferenceDisplaySize == other.secondReferenceDisplaySize
    }

    /**
     * A null field counts as 0, and the order of fields matches equals.
     */
    override fun hashCode(): Int {
        var result = referenceCrop?.hashCode() ?: 0
        result = 31 * result + (referenceDisplaySize?.hashCode() ?: 0)
        result = 31 * result + (secondReferenceCrop?.hashCode() ?: 0)
        result = 31 * result + (secondReferenceDisplaySize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CropModel(referenceCrop=$referenceCrop, " +
                "referenceDisplaySize=$referenceDisplaySize, " +
                "secondReferenceCrop=$secondReferenceCrop, " +
                "secondReferenceDisplaySize=$secondReferenceDisplaySize)"
    }
}
