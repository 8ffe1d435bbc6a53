/*
 * Holds three stateless one-argument bodies chosen by classId: map a wallpaper instance to its
 * description, test whether a description belongs to one of two service components, or test a name
 * for a prefix.
 */
package com.google.android.apps.magicportrait.assets

import android.app.wallpaper.WallpaperDescription
import android.app.wallpaper.WallpaperInstance

/**
 * Shared class for several of the asset manager's lambdas; [classId] selects which body runs.
 */
class WallpaperAssetsManagerImplLambda1(val classId: Byte) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (classId) {
    0.toByte() -> {
      val it = p1 as WallpaperInstance
      it.description
    }
    1.toByte() -> {
      val it = p1 as WallpaperDescription
      // Only an exact match with either constant yields true.
      it.component in listOf(
        WallpaperDescriptionUtils.MAGIC_PORTRAIT_SERVICE_COMPONENT,
        WallpaperDescriptionUtils.VIDEO_WALLPAPER_SERVICE_COMPONENT
      )
    }
    else -> {
      val it = p1 as String
      // The test is case-sensitive, so "tmp_x" yields false.
      it.startsWith("TMP")
    }
  }
}
