package com.google.android.apps.magicportrait.shared.model.position

import android.graphics.Rect
import android.util.Size

/**
 * crop and size are lateinit: equals, hashCode and toString read them and throw
 * UninitializedPropertyAccessException until both are set.
 */
class CropParameters {
    lateinit var crop: Rect

    lateinit var size: Size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropParameters) return false

        if (crop != other.crop) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = crop.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropParameters(crop=$crop, size=$size)"
    }
}
