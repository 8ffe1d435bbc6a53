/*
 * Sets up the cinematic preview once its assets are ready. It suspends until the first AVAILABLE
 * status, attaches the surface callback, then builds and creates a cinematic engine from the
 * resource config. Finally it shows the cinematic view in place of the regular preview, but only
 * if cinematic is enabled and is the selected effect.
 */
package com.google.android.apps.magicportrait

import android.util.Log
import android.view.View
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig
import kotlinx.coroutines.flow.first

suspend fun MagicPortraitActivity.initCinematicPreview() {
  // Wait until the cinematic assets are available.
  cinematicInteractor.cinematicAssetsStatus.first(CINEMATIC_AVAILABLE)
  with(cinematicPreviewView) {
    holder.addCallback(surfaceHolderCallback)
    // An existing engine is kept, and returning from the with block still runs the visibility sync
    // below.
    if (cinematicEngine != null) {
      Log.w(
        "WallpaperPreviewView",
        "A cinematic engine has already been created " +
          "for this view.",
      )
      return@with
    }
    val config = CinematicConfig.fromResource(context)
    engineFactory
      .create(
        context,
        holder,
        config,
        true,
        null,
      )
      .also { it.create() }
      .let { cinematicEngine = it }
  }
  // Sync set up UI when Cinematic is ready.
  if (
    cinematicInteractor.isCinematicEnabled.value &&
      interactor.wallpaperEffectType.value == WallpaperEffectType.CINEMATIC
  ) {
    cinematicPreviewView.visibility = View.VISIBLE
    previewView.visibility = View.GONE
  }
}
