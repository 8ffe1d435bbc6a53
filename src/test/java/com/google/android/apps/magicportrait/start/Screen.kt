package com.google.android.apps.magicportrait.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.google.android.apps.magicportrait.service.BitmapSurfaceHolder
import java.time.Duration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * A SurfaceView (the editor's previews) as a device runs it: its surface draws into a bitmap, which
 * the window shows where the view stands. When the view is laid out with a new size, the surface
 * takes that size and the holder's callbacks hear surfaceCreated (the first time) and surfaceChanged;
 * when the view leaves the window, surfaceDestroyed.
 */
@Implements(SurfaceView::class)
class ShadowPreviewSurfaceView : ShadowSurfaceView() {
  private val surface by lazy {
    val metrics = realView.resources.displayMetrics
    // Valid only once made, as a device's: a player or an engine made before it waits for it.
    BitmapSurfaceHolder(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888), validBeforeCreated = false)
  }

  @ForType(SurfaceView::class)
  interface SurfaceViewReflector {
    @Direct fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean

    @Direct fun onDetachedFromWindow()
  }

  @Implementation
  override fun getHolder(): SurfaceHolder = surface

  @Implementation
  protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
    val changed = reflector(SurfaceViewReflector::class.java, realView).setFrame(left, top, right, bottom)
    surface.size(right - left, bottom - top)
    return changed
  }

  @Implementation
  protected fun onDetachedFromWindow() {
    reflector(SurfaceViewReflector::class.java, realView).onDetachedFromWindow()
    surface.destroy()
  }

  /** The window's hole for the surface, filled with what the surface shows. */
  @Implementation
  protected fun dispatchDraw(canvas: Canvas) =
    canvas.drawBitmap(surface.bitmap, null, Rect(0, 0, realView.width, realView.height), null)
}

/** The screen of an activity as a phone shows it: laid out each frame and drawn with its surfaces. */
object Screen {
  /**
   * The display's vsync, every 16 ms of the clock, as a phone's screen gives it: a frame is drawn when
   * the looper's clock passes it. (Robolectric's default gives each frame asked for at once, moving the
   * clock 15 ms, so an engine that asks for a frame on every frame keeps the looper from ever idling.)
   */
  fun vsync() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
  }

  /**
   * Compose lays out what a frame changed when the window draws; Robolectric draws no frames, so
   * the Compose roots of [activity] are measured and laid out here, as a frame would.
   */
  fun layOut(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

  fun roots(view: View): List<ViewRootForTest> =
    (if (view is ViewRootForTest) listOf(view) else emptyList()) +
      (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

  /** What the window of [activity] shows: its views, with the surfaces of its SurfaceViews in place. */
  fun draw(activity: Activity): Bitmap {
    val window = activity.window.decorView
    return Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
  }
}
