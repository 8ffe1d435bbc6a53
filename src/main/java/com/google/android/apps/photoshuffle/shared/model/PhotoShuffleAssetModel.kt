/*
 * Describes a photo shuffle wallpaper as a WallpaperAssetsModel. The constructor carries the
 * shuffle id, rotation interval, album ids, optional effect and optional thumbnail. Every
 * interface member is either a fixed constant or taken from shuffleId. Equality, hashing and
 * toString use only the five constructor values, so two models built from the same values act as
 * the same key.
 */
package com.google.android.apps.photoshuffle.shared.model

import android.app.WallpaperColors
import android.net.Uri
import android.os.PersistableBundle
import com.google.android.apps.magicportrait.MagicPortraitSettings.ClockSizeSetting
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

class PhotoShuffleAssetModel(
    @JvmField val shuffleId: String,
    val rotationInterval: RotationInterval,
    @JvmField val albumIds: List<String>,
    @JvmField val selectedEffectType: WallpaperEffectType?,
    val thumbnailUri: Uri?
) : WallpaperAssetsModel {
    /**
     * Fixed at 0 for every instance, so it never tells two shuffles apart.
     */
    override val assetId: Int = 0

    /**
     * Reuses shuffleId, so the description id changes whenever the shuffle id does.
     */
    override val descriptionId: String = shuffleId

    override val wallpaperEffectType: WallpaperEffectType = WallpaperEffectType.PHOTO_SHUFFLE

    override val effectName: String = "PHOTO_SHUFFLE"

    override val bitmapColors: WallpaperColors? = null

    // A fresh, empty bundle on every access.
    override val descriptionBundle: PersistableBundle
        get() = PersistableBundle(0)

    /**
     * Returns null on every call, so this model never supplies a clock size preference.
     */
    override fun clockSizePreference(): ClockSizeSetting? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is PhotoShuffleAssetModel &&
                shuffleId == other.shuffleId &&
                rotationInterval == other.rotationInterval &&
                albumIds == other.albumIds &&
                selectedEffectType == other.selectedEffectType &&
                thumbnailUri == other.thumbnailUri
    }

    /**
     * Combines the fields in constructor order with the usual 31 multiplier. A null effect or
     * thumbnail adds 0, which stays consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = shuffleId.hashCode()

        result = 31 * result + rotationInterval.hashCode()
        result = 31 * result + albumIds.hashCode()
        result = 31 * result + (selectedEffectType?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUri?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "PhotoShuffleAssetModel(shuffleId=$shuffleId, rotationInterval=$rotationInterval, " +
                "albumIds=$albumIds, selectedEffectType=$selectedEffectType, thumbnailUri=$thumbnailUri)"
    }
}
