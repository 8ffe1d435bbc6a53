/*
 * Hosts a CinematicEngine on a SurfaceView and keeps the engine paused or resumed in step with
 * window attachment and visibility. The engine arrives later through setEngine; until then each
 * lifecycle call is skipped, while applyWallpaperDebug throws. The inner holder callback passes
 * new surface sizes to the engine's resize.
 */
package com.google.android.apps.magicportrait.ui.view

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.google.android.apps.magicportrait.cinematic.CinematicEngine
import com.google.android.apps.magicportrait.di.ApplicationGraph_CinematicEngineFactory_Impl

/** A view for displaying an animated [CinematicEngine] preview. */
class CinematicPreviewView(context: Context) : SurfaceView(context) {
  inner class SurfaceHolderCallback : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
      cinematicEngine?.resize(width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}
  }

  var cinematicEngine: CinematicEngine? = null

  lateinit var engineFactory: ApplicationGraph_CinematicEngineFactory_Impl
  var surfaceHolderCallback: SurfaceHolderCallback? = SurfaceHolderCallback()


  suspend fun applyWallpaperDebug(): WallpaperDescription {
    // With no engine set, error throws IllegalStateException instead of returning.
    return cinematicEngine?.applyWallpaperDebug() ?: error(
      "Cannot apply the editor wallpaper: engine is null",
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Attaching while hidden leaves the engine paused until visibility becomes VISIBLE.
    if (visibility == VISIBLE) {
      cinematicEngine?.resume()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cinematicEngine?.pause()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    when (visibility) {
      View.VISIBLE -> cinematicEngine?.resume()
      View.INVISIBLE, View.GONE -> cinematicEngine?.pause()
    }
  }

  /**
   * Only stores the engine; it is not resumed or resized until the next visibility or surface
   * change.
   */
  fun setEngine(engine: CinematicEngine) {
    cinematicEngine = engine
  }
}
