package com.google.android.apps.magicportrait

import android.animation.ValueAnimator
import android.view.SurfaceView
import android.view.View
import com.google.android.apps.magicportrait.ui.view.PreviewSwitchAnimationController

/**
 * Drives a preview switch: the black layer is fully opaque at the midpoint, where [newView] takes
 * the place of [otherViews].
 */
class SwitchPreviewUpdateListener(
  private val controller: PreviewSwitchAnimationController,
  private val newView: SurfaceView,
  private val otherViews: List<SurfaceView>,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    controller.blackLayer.alpha = (0.5f - Math.abs(0.5f - value)) * 2f
    // Before the midpoint the previous preview still shows; from it on only the new one does.
    if (value < 0.5f) {
      newView.visibility = View.GONE
    } else {
      otherViews.forEach { it.visibility = View.GONE }
      newView.visibility = View.VISIBLE
    }
  }
}
