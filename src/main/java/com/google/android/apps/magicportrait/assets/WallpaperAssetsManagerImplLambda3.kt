/*
 * Lists the file names to back up for one description after logging it. It reads the asset id and
 * effect type, then returns either the full list from getAssetsFilenames or only the bitmap name.
 */
package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperDescription
import android.util.Log
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * Lambda listing the file names to back up for a wallpaper description. Cinematic and video
 * wallpapers only back up their bitmap unless [captured] is set.
 */
class WallpaperAssetsManagerImplLambda3 : Function1<Any?, Any?> {
  /**
   * This is read once when invoke starts, so it must be set beforehand.
   */
  var captured: Boolean = false
  override fun invoke(p1: Any?): Any? {
            val isPreview = captured
            val it = p1 as WallpaperDescription

            Log.i(
              "WallpaperAssetsManager",
              "Backing up description: ${WallpaperDescriptionUtils.toDetailedString(it)}",
            )

            val assetId = WallpaperDescriptionUtils.getAssetId(it)
            val effectType = WallpaperDescriptionUtils.getEffectType(it)

            // For VIDEO with captured false the result is only the bitmap name. For VIDEO with
            // captured true, or for any non-cinematic, non-video type, it is the full list.
            return when {
              (effectType != WallpaperEffectType.CINEMATIC
                && effectType != WallpaperEffectType.VIDEO)
                || isPreview -> {
                // The entry is built only to derive names, so no crop parameters are given.
                WallpaperAssetsManagerImpl.getAssetsFilenames(StoredAssetsEntry(
                  assetsId = assetId,
                  effectType = effectType!!,
                  descriptionId = it.id,
                  cropParameters = null
                ))
              }
              else -> {
                listOf(WallpaperAssetsManagerImpl.getBitmapFileName(assetId))
              }
            }
          }
}
