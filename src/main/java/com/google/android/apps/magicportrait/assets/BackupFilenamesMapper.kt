package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperDescription
import android.util.Log
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * Maps a wallpaper description to a list of filenames to be included in the backup. The mapping
 * depends on whether all asset files should be included in the backup.
 */
class BackupFilenamesMapper(private val includeAllFiles: Boolean) :
  (WallpaperDescription) -> List<String> {

  /**
   * When includeAllFiles is true, every effect type, cinematic and video included, takes the full
   * getAssetsFilenames path.
   */
  override fun invoke(description: WallpaperDescription): List<String> {
    Log.i(TAG, "Backing up description: ${description.toDetailedString()}")
    val assetId = description.getAssetId()
    val effectType = description.getEffectType()

    // For a cinematic or video wallpaper that should not include all files, only the bitmap is
    // backed up.
    return if ((effectType == WallpaperEffectType.CINEMATIC ||
        effectType == WallpaperEffectType.VIDEO) && !includeAllFiles) {
      // One-element list: the other asset files of a cinematic or video wallpaper stay out of the
      // backup.
      listOf(WallpaperAssetsManagerImpl.getBitmapFileName(assetId))
    } else {
      // Otherwise all filenames of the stored asset entry are backed up.
      WallpaperAssetsManagerImpl.getAssetsFilenames(
        StoredAssetsEntry(
          assetsId = assetId,
          effectType = effectType!!,
          descriptionId = description.id,
          cropParameters = null
        )
      )
    }
  }
}

private const val TAG = "WallpaperAssetsManager"
