/*
 * Cross-fades between the preview views when the displayed preview type changes. It picks the view
 * for the new type, and nothing happens if that view is already visible while no animation runs.
 * Otherwise it restarts the controller's shared animator toward the new view. When an animation is
 * interrupted, the new one starts from a point that mirrors the progress already made.
 */
package com.google.android.apps.magicportrait

import android.view.View
import com.google.android.apps.magicportrait.shared.model.PreviewType
import com.google.android.apps.magicportrait.ui.view.PreviewSwitchAnimationController
import com.google.android.apps.magicportrait.ui.view.`PreviewSwitchAnimationController$switchPreview$2`
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToLong

/** Collects preview type changes and prepares the layout based on the changes. */
class PreviewTypeCollector(
  private val controller: PreviewSwitchAnimationController,
) : FlowCollector<PreviewType> {

  override suspend fun emit(newPreviewType: PreviewType) {
    val newView =
      when (newPreviewType) {
        PreviewType.WALLPAPER -> controller.wallpaperPreviewView
        PreviewType.CINEMATIC -> controller.cinematicPreviewView
        PreviewType.VIDEO -> controller.videoPreviewView
      }
    val otherViews = controller.previewViewList.filter { view -> view != newView }
    // The switch is skipped when the target view is already shown and nothing is animating.
    if (controller.animator.isRunning || newView.visibility != View.VISIBLE) {
      // Visibility != Visible means previous view is the target, otherwise it's the other
      // view.
      if (controller.animator.isRunning && newView == controller.target) {
        // The animation is already heading to this view, so it is left to continue.
        return
      }
      // Reversing mid-way starts from the mirrored progress: an animatedValue of 0.3 gives an
      // initDelta of 0.7.
      val initDelta = if (controller.animator.isRunning) 1f - controller.animator.animatedValue as Float else 0f
      // Listeners are removed before cancel so the aborted run's cancel and end callbacks do not
      // fire.
      controller.animator.removeAllUpdateListeners()
      controller.animator.removeAllListeners()
      controller.animator.cancel()
      controller.animator.addUpdateListener(
        SwitchPreviewUpdateListener(controller, newView, otherViews)
      )
      controller.animator.addListener(`PreviewSwitchAnimationController$switchPreview$2`(controller))
      // Scales initDelta to a play time, so an initDelta of 0.7 gives 140.
      controller.animator.currentPlayTime =
        (initDelta * 200f).roundToLong()
      controller.blackLayer.visibility = View.VISIBLE
      controller.target = newView
      controller.animator.start()
    }
  }
}
