/*
 * Pans the shared crop as the user drags. It converts each scroll distance from surface pixels
 * into bitmap units, moves the crop by that amount, and then clamps the crop to the bitmap.
 */
package com.google.android.apps.magicportrait.service;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PanAndZoomHelper$panListener$1 extends GestureDetector.SimpleOnGestureListener {
  public final PanAndZoomHelper panAndZoomHelper;

  public PanAndZoomHelper$panListener$1(PanAndZoomHelper helper) {
    super();
    this.panAndZoomHelper = helper;
  }

  @Override
  public final boolean onScroll(
          MotionEvent motionEvent,
          MotionEvent motionEvent2,
          float distanceX,
          float distanceY) {
    // getClass() serves as a null check, so a null current event throws NullPointerException here.
    motionEvent2.getClass();

    // If the surface has a zero dimension, the proportion below would divide by zero, so the
    // scroll is ignored.
    if (this.panAndZoomHelper.surfaceSize.getWidth() != 0 && this.panAndZoomHelper.surfaceSize.getHeight() != 0) {
      // Crop units per surface pixel. For example, a crop 500 tall on a surface 1000 tall gives
      // 0.5, so a 20-pixel scroll moves the crop by 10. The height ratio is applied to both axes.
      float heightProportion = (this.panAndZoomHelper.currentCrop.height() / this.panAndZoomHelper.surfaceSize.getHeight());
      float offsetX = distanceX * heightProportion;
      float offsetY = distanceY * heightProportion;
      this.panAndZoomHelper.currentCrop.offset(offsetX, offsetY);
      this.panAndZoomHelper.constrainCrop();
    }

    return true;
  }
}
