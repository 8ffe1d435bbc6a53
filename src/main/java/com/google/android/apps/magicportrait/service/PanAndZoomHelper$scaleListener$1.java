/*
 * Zooms the shared crop around the pinch focus point. It maps the focus from surface pixels into
 * bitmap coordinates, divides the crop size by the scale factor, and places the new crop so the
 * focus stays at the same spot within it. It then clamps the crop to the bitmap.
 */
package com.google.android.apps.magicportrait.service;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;

public final class PanAndZoomHelper$scaleListener$1 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

  public final PanAndZoomHelper panAndZoomHelper;

  public PanAndZoomHelper$scaleListener$1(PanAndZoomHelper helper) {
    super();
    this.panAndZoomHelper = helper;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
    // getClass() serves as a null check on the detector.
    scaleGestureDetector.getClass();

    float scaleFactor = scaleGestureDetector.getScaleFactor();
    float focusX = scaleGestureDetector.getFocusX();
    float focusY = scaleGestureDetector.getFocusY();
    if (this.panAndZoomHelper.surfaceSize.getWidth() != 0 && this.panAndZoomHelper.surfaceSize.getHeight() != 0) {
      // Crop units per surface pixel on each axis. These map the focus point, which is in surface
      // pixels, into bitmap coordinates.
      float widthProportion = (this.panAndZoomHelper.currentCrop.width() / this.panAndZoomHelper.surfaceSize.getWidth());
      float heightProportion = (this.panAndZoomHelper.currentCrop.height() / this.panAndZoomHelper.surfaceSize.getHeight());
      float newWidth = panAndZoomHelper.currentCrop.width() / scaleFactor;
      float newHeight = panAndZoomHelper.currentCrop.height() / scaleFactor;
      RectF rectF = panAndZoomHelper.currentCrop;
      float left = rectF.left;
      float focusCropX = (focusX * widthProportion) + left;
      float top = rectF.top;
      float focusCropY = (focusY * heightProportion) + top;

      // Each edge moves toward the focus by the zoom factor, so the focus keeps its relative
      // position. For example, with left 0, width 1000, a 500-wide surface and focusX 100,
      // focusCropX is 200. A scale factor of 2 then gives newLeft 100 and width 500, and the focus
      // sits 0.2 across both before and after.
      float newLeft = focusCropX - (focusCropX - left) / scaleFactor;
      float newTop = focusCropY - (focusCropY - top) / scaleFactor;
      panAndZoomHelper.currentCrop.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
      panAndZoomHelper.constrainCrop();
    }

    return true;
  }
}
