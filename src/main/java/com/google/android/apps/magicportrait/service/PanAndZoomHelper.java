/*
 * Turns touch gestures into a crop rectangle over a bitmap. Each call to handleMotionEvent stores
 * the surface size, the bitmap size and a copy of the crop as shared state. It then feeds the
 * event to a pan detector and a pinch detector, whose listeners change that copy and call
 * constrainCrop. The caller gets back either the changed copy or its own crop.
 */
package com.google.android.apps.magicportrait.service;

import android.content.Context;
import android.graphics.RectF;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Helper class to manage crop state. */
public final class PanAndZoomHelper {
  /**
   * These three fields are overwritten on every handleMotionEvent call. The listeners read and
   * change them, so they hold valid values only once that method has run.
   */
  public Size bitmapSize;
  public RectF currentCrop;
  public Size surfaceSize;
  public final GestureDetector panDetector;
  public final ScaleGestureDetector scaleDetector;

  public PanAndZoomHelper(Context context) {
    this.panDetector = new GestureDetector(context, new PanAndZoomHelper$panListener$1(this));
    this.scaleDetector = new ScaleGestureDetector(context, new PanAndZoomHelper$scaleListener$1(this));
  }

  /**
   * Pans and zooms crop by the gesture that motionEvent continues and returns the new crop. The
   * detectors see every event, so a gesture stays whole, but with shouldHandleEvent false the
   * given crop comes back unchanged.
   */
  public final RectF handleMotionEvent(boolean shouldHandleEvent, Size surfaceSize, Size bitmapSize, RectF crop, MotionEvent motionEvent) {
    this.surfaceSize = surfaceSize;
    this.bitmapSize = bitmapSize;
    // The crop is copied so the listeners never change the caller's rectangle. This lets the
    // method return the original untouched when handling is off.
    this.currentCrop = new RectF(crop);
    this.panDetector.onTouchEvent(motionEvent);
    this.scaleDetector.onTouchEvent(motionEvent);
    return shouldHandleEvent ? this.currentCrop : crop;
  }

  /** Constrains the current crop to be within the bounds of the bitmap. */
  public final void constrainCrop() {
    float bitmapWidth = this.bitmapSize.getWidth();
    float bitmapHeight = this.bitmapSize.getHeight();

    // The minimum crop side is 50, or the bitmap side if that is smaller. This keeps the minimum
    // from ever exceeding the bitmap.
    float minBaseSize = 50.0f;
    float minWidth = Math.min(minBaseSize, bitmapWidth);
    float minHeight = Math.min(minBaseSize, bitmapHeight);

    // A crop narrower than the minimum grows about its center, keeping its aspect ratio. For
    // example, a 25×40 crop with a minimum of 50 has ratio 2 and becomes 50×80.
    if (this.currentCrop.width() < minWidth) {
      float centerX = this.currentCrop.centerX();
      float centerY = this.currentCrop.centerY();
      // Capture the size before the edges move so the crop scales around its center.
      float widthRatio = minWidth / this.currentCrop.width();
      float halfWidth = (this.currentCrop.width() * widthRatio) / 2.0f;
      float halfHeight = (this.currentCrop.height() * widthRatio) / 2.0f;

      this.currentCrop.left = centerX - halfWidth;
      this.currentCrop.top = centerY - halfHeight;
      this.currentCrop.right = centerX + halfWidth;
      this.currentCrop.bottom = centerY + halfHeight;
    }

    if (this.currentCrop.height() < minHeight) {
      float centerX = this.currentCrop.centerX();
      float centerY = this.currentCrop.centerY();
      float heightRatio = minHeight / this.currentCrop.height();
      float halfWidth = (this.currentCrop.width() * heightRatio) / 2.0f;
      float halfHeight = (this.currentCrop.height() * heightRatio) / 2.0f;
      this.currentCrop.left = centerX - halfWidth;
      this.currentCrop.top = centerY - halfHeight;
      this.currentCrop.right = centerX + halfWidth;
      this.currentCrop.bottom = centerY + halfHeight;
    }

    // The size limits run after the minimums, so the crop ends no larger than the bitmap on either
    // axis, even if that leaves it below a minimum. For example, a 1200×600 crop on a 1000-wide
    // bitmap scales by 1000/1200 to 1000×500.
    if (this.currentCrop.width() > bitmapWidth) {
      float centerX = this.currentCrop.centerX();
      float centerY = this.currentCrop.centerY();
      float widthRatio = bitmapWidth / this.currentCrop.width();
      float halfWidth = (this.currentCrop.width() * widthRatio) / 2.0f;
      float halfHeight = (this.currentCrop.height() * widthRatio) / 2.0f;
      this.currentCrop.left = centerX - halfWidth;
      this.currentCrop.top = centerY - halfHeight;
      this.currentCrop.right = centerX + halfWidth;
      this.currentCrop.bottom = centerY + halfHeight;
    }

    if (this.currentCrop.height() > bitmapHeight) {
      float centerX = this.currentCrop.centerX();
      float centerY = this.currentCrop.centerY();
      float heightRatio = bitmapHeight / this.currentCrop.height();
      float halfWidth = (this.currentCrop.width() * heightRatio) / 2.0f;
      float halfHeight = (this.currentCrop.height() * heightRatio) / 2.0f;
      this.currentCrop.left = centerX - halfWidth;
      this.currentCrop.top = centerY - halfHeight;
      this.currentCrop.right = centerX + halfWidth;
      this.currentCrop.bottom = centerY + halfHeight;
    }

    // The crop now fits inside the bitmap, so one shift per axis brings both edges in. For
    // example, with a bitmap 1000 wide, a crop spanning 900–1100 gets dx -100. One spanning
    // -30–170 gets dx 30.
    float right = this.currentCrop.right;
    float dx;
    if (right > bitmapWidth) {
      dx = bitmapWidth - right;
    } else {
      float left = this.currentCrop.left;
      dx = left < 0.0f ? -left : 0.0f;
    }
    float bottom = this.currentCrop.bottom;
    float dy = 0.0f;
    if (bottom > bitmapHeight) {
      dy = bitmapHeight - bottom;
    } else {
      float top = this.currentCrop.top;
      if (top < 0.0f) {
        dy = -top;
      }
    }
    this.currentCrop.offset(dx, dy);
  }
}
