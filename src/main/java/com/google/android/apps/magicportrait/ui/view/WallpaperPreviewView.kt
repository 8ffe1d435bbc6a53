/*
 * Shows the portrait wallpaper in an editor surface and keeps its engine paused or resumed to
 * match whether the view is attached, visible and backed by a valid surface. Attaching, becoming
 * visible and surface creation all go through tryResumeEngine, while detaching and hiding pause
 * the engine. The isResumed flag keeps those paths from resuming or pausing twice. Touches record
 * panning and reach the engine unless a local weather animation plays, and a debug path stores the
 * current assets as the wallpaper.
 */
package com.google.android.apps.magicportrait.ui.view

import android.annotation.SuppressLint
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.provider.Settings
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.service.MagicPortraitEngine
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

@SuppressLint("ViewConstructor")
class WallpaperPreviewView(context: Context) : SurfaceView(context) {
  var engine: MagicPortraitEngine? = null
  lateinit var editorWallpaperInteractor: EditorWallpaperInteractor

  /**
   * True between a resume and the next pause; checked by both so this view does not resume or
   * pause the engine twice in a row.
   */
  var isResumed = false

  var surfaceHolderCallback: SurfaceHolder.Callback? =
    object : SurfaceHolder.Callback {
      // The surface is valid from here on: the engine resumes if the view is shown.
      override fun surfaceCreated(holder: SurfaceHolder) = tryResumeEngine()

      // Each size change reaches the engine, as the cinematic preview's callback does.
      override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        engine?.resize(width, height)
      }

      override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

  /**
   * JvmName avoids a JVM signature clash with the property's generated setter, which takes a
   * nullable engine.
   */
  @JvmName("setEngineNonNull")
  fun setEngine(engine: MagicPortraitEngine) {
    this.engine = engine
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // The insets listener is set only while attached and cleared again on detach.
    setOnApplyWindowInsetsListener(OnAttachedWindowInsetsListener(this))
    tryResumeEngine()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    setOnApplyWindowInsetsListener(null)
    if (isResumed) {
      engine?.pause()
      isResumed = false
    }
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)

    when (visibility) {
      View.VISIBLE -> tryResumeEngine()
      // Hiding the view pauses a resumed engine; showing it again retries the resume.
      View.GONE,
      View.INVISIBLE,
        -> if (isResumed) {
        engine?.pause()
        isResumed = false
      }
    }
  }

  /**
   * While the weather effect plays a local animation, touches get only the default view handling;
   * otherwise they update the panning flag and may reach the engine.
   */
  override fun onTouchEvent(event: MotionEvent) =
    when (
      editorWallpaperInteractor.wallpaperEffectType.value == WallpaperEffectType.WEATHER &&
        editorWallpaperInteractor.shouldPlayLocalWeatherAnimation.value
    ) {
      true -> super.onTouchEvent(event)

      else -> {
        // Track whether the user is currently panning or zooming the preview.
        when (event.actionMasked) {
          MotionEvent.ACTION_DOWN,
          MotionEvent.ACTION_POINTER_DOWN,
            -> editorWallpaperInteractor.repository.isUserPanningOrZooming.value = true
          MotionEvent.ACTION_UP,
          MotionEvent.ACTION_CANCEL,
            -> editorWallpaperInteractor.repository.isUserPanningOrZooming.value = false
        }
        // The engine gets the event only when the view's own handling returns false, and the touch
        // then counts as consumed; with no engine it is not consumed.
        super.onTouchEvent(event) || engine?.run {
          onTouchEvent(event)
          true
        } ?: false
      }
    }

  /**
   * Fails with IllegalStateException without an engine or a current assets model, writes the clock
   * size preference, if one exists, to a secure setting, then stores the assets and returns their
   * description, throwing if storing yields null.
   */
  suspend fun applyWallpaperDebug(): WallpaperDescription {
    val engine = checkNotNull(engine) { "Cannot apply the editor wallpaper: engine is null" }
    val assetsModel = checkNotNull(engine.editorInteractor.currentAssetsModel()) { "Cannot apply the editor wallpaper: no assets" }
    val settings = engine.magicPortraitSettings
    val clockSize = assetsModel.clockSizePreference()

    clockSize?.let {
      Settings.Secure.putInt(
        settings.context.contentResolver,
        "lockscreen_use_double_line_clock",
        clockSize.settingValue,
      )
    }

    return engine.wallpaperAssetsManager.storeAssetsModel(assetsModel)
      ?: error("Cannot apply the editor wallpaper: engine is null")
  }

  fun tryResumeEngine() {
    // All three must hold: not yet resumed, shown, and a valid surface; each event that can make
    // one true calls here again.
    if (!isResumed && visibility == View.VISIBLE && holder.surface.isValid) {
      engine?.resume()
      isResumed = true
    }
  }

  companion object {
    /**
     * The largest zoom-out scale the system applies to wallpapers, from the framework's
     * config_wallpaperMaxScale, or 1 where the framework has none.
     */
    fun getSystemWallpaperMaximumScale(context: Context): Float {
      val resources = context.resources
      val id = resources.getIdentifier("config_wallpaperMaxScale", "dimen", "android")
      // getIdentifier returns 0 when no such resource exists, so the scale then falls back to 1,
      // meaning no zoom-out.
      return if (id != 0) resources.getFloat(id) else 1f
    }
  }
}
