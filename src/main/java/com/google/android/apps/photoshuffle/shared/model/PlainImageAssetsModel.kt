/*
 * Holds one plain image as wallpaper assets: a photo id, its bitmap, optional wallpaper colors and
 * crop parameters, with value-style equals, hashCode and toString built over those fields. The
 * lateinit fields must be set before any of these three methods runs, or reading them throws. No
 * description data or clock size preference is supplied.
 */
package com.google.android.apps.photoshuffle.shared.model

import android.app.WallpaperColors
import android.graphics.Bitmap
import android.os.PersistableBundle
import com.google.android.apps.magicportrait.MagicPortraitSettings
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters

class PlainImageAssetsModel : WallpaperAssetsModel {
  /**
   * A new empty bundle is built on every read.
   */
  override val descriptionBundle: PersistableBundle
    get() = PersistableBundle(0)

  override fun clockSizePreference(): MagicPortraitSettings.ClockSizeSetting? {
    return null
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlainImageAssetsModel) return false
    // Only these five fields count; effect type, effect name, asset id and description id are
    // ignored, as in hashCode.
    return photoId == other.photoId &&
      bitmap == other.bitmap &&
      bitmapColors == other.bitmapColors &&
      masterCropParameters == other.masterCropParameters &&
      cropParametersList == other.cropParametersList
  }

  override fun hashCode(): Int {
    var result = photoId.hashCode() * 31
    // 961 = 31 * 31: the theme seed color is always 0 and adds nothing
    result = (bitmap.hashCode() + result) * 961
    // Null colors hash as 0, matching equals, which treats two null values as equal.
    result = (result + (bitmapColors?.hashCode() ?: 0)) * 31
    result = (masterCropParameters.hashCode() + result) * 31
    return cropParametersList.hashCode() + result
  }

  override fun toString(): String {
    // The theme seed color is printed as a fixed 0, not read from a field.
    return "PlainImageAssetsModel(photoId=" + photoId + ", bitmap=" + bitmap +
      ", themeSeedColor=0, bitmapColors=" + bitmapColors +
      ", masterCropParameters=" + masterCropParameters +
      ", cropParametersList=" + cropParametersList + ")"
  }

  override lateinit var wallpaperEffectType: WallpaperEffectType
  override lateinit var effectName: String
  override var assetId: Int = 0
  override lateinit var descriptionId: String
  override var bitmapColors: WallpaperColors? = null
  public lateinit var photoId: String
  public lateinit var bitmap: Bitmap
  public lateinit var masterCropParameters: CropParameters
  public lateinit var cropParametersList: List<CropParameters>
}
