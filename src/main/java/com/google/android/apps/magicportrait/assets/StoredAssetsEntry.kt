package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperInstance
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropParameters

/** A stored assets entry with its effect type, description id and crop parameters. */
data class StoredAssetsEntry(
  val assetsId: Int,
  val effectType: WallpaperEffectType,
  val descriptionId: String?,
  val cropParameters: CropParameters?,
) {
  /** The names of the files that hold this entry's assets. */
  fun filenames(): List<String> = buildList {
    add(WallpaperAssetsManagerImpl.getBitmapFileName(assetsId))
    when (effectType) {
      WallpaperEffectType.CINEMATIC -> add(WallpaperAssetsManagerImpl.getCinematicAssetsFileName(assetsId))
      WallpaperEffectType.VIDEO -> {}
      else -> {
        val segmentationName = WallpaperAssetsManagerImpl.getSegmentationBitmapFileName(assetsId)
        add(segmentationName)
        // Cropped copies are named after the full files and the crop parameters.
        if (cropParameters != null) {
          add(WallpaperAssetsManagerImpl.getCroppedBitmapFileName(get(0), cropParameters))
          add(WallpaperAssetsManagerImpl.getCroppedBitmapFileName(segmentationName, cropParameters))
        }
      }
    }
  }

  companion object {
    /** The entry of the wallpaper that [instance] shows; its effect type must be stored. */
    fun fromInstance(instance: WallpaperInstance): StoredAssetsEntry {
      val description = instance.description
      return StoredAssetsEntry(
        description.getAssetId(),
        description.getEffectType()!!,
        description.id,
        null,
      )
    }
  }
}
