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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The surfaces of SurfaceViews (the editor's previews) draw into bitmaps of the display's size, as a
 * phone's screen shows them; the window shows each where its view stands.
 */
@Implements(SurfaceView::class)
class ShadowPreviewSurfaceView : ShadowSurfaceView() {
  private val surface by lazy {
    val metrics = realView.resources.displayMetrics
    BitmapSurfaceHolder(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888))
  }

  @Implementation
  override fun getHolder(): SurfaceHolder = surface

  /** The window's hole for the surface, filled with what the surface shows. */
  @Implementation
  protected fun dispatchDraw(canvas: Canvas) =
    canvas.drawBitmap(surface.bitmap, null, Rect(0, 0, realView.width, realView.height), null)
}

/** The screen of an activity as a phone shows it: laid out each frame and drawn with its surfaces. */
object Screen {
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
