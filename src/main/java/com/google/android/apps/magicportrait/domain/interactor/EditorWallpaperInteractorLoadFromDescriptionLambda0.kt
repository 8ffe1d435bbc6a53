package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils

/**
 * Builds the detailed description text. description must be set before invoke, or it throws.
 */
internal class EditorWallpaperInteractorLoadFromDescriptionLambda0 : Function0<Any?> {
  var description: WallpaperDescription? = null

  override fun invoke(): Any? {
    return WallpaperDescriptionUtils.toDetailedString(description!!)
  }
}
