/*
 * Collects the displayed preview type and animates a switch to the matching surface view. The
 * other views in the controller's list are passed as mirrors. Each new switch restarts the
 * controller's shared animator with fresh listeners, makes the black layer visible and records the
 * target. Later emissions compare against that target to skip a switch that is already heading to
 * the same view.
 */
package com.google.android.apps.magicportrait

import android.view.SurfaceView
import android.view.View

import com.google.android.apps.magicportrait.shared.model.PreviewType
import com.google.android.apps.magicportrait.ui.view.PreviewSwitchAnimationController
import com.google.android.apps.magicportrait.ui.view.`PreviewSwitchAnimationController$switchPreview$2`

import kotlin.math.roundToLong

internal suspend fun MagicPortraitActivity.collectPreviewSwitches(controller: PreviewSwitchAnimationController) {
    this.interactor.displayedPreviewType.collect {
        val surfaceView: SurfaceView = when (it) {
            PreviewType.WALLPAPER -> {
                controller.wallpaperPreviewView
            }
            PreviewType.CINEMATIC -> {
                controller.cinematicPreviewView
            }
            PreviewType.VIDEO -> {
                controller.videoPreviewView
            }
        }

        val mirrorSurfaceViews = controller.previewViewList.filter { it != surfaceView }

        // A visible target with no running animation is left alone.
        if (controller.animator.isRunning || surfaceView.visibility != View.VISIBLE) {
            // A running switch toward the same target is not restarted.
            if (!controller.animator.isRunning || surfaceView != controller.target) {
                // An interrupted switch continues from the mirrored point of its progress.
                val initialProgress =
                    if (controller.animator.isRunning) 1 - (controller.animator.animatedValue as Float) else 0.0f
                // Listeners are removed before cancel, so cancelling does not notify the previous
                // switch's listeners.
                controller.animator.removeAllUpdateListeners()
                controller.animator.removeAllListeners()
                controller.animator.cancel()
                controller.animator.addUpdateListener(
                    SwitchPreviewUpdateListener(
                        controller,
                        surfaceView,
                        mirrorSurfaceViews
                    )
                )
                controller.animator.addListener(`PreviewSwitchAnimationController$switchPreview$2`(controller))
                val duration = 200.0f
                controller.animator.currentPlayTime = (initialProgress * duration).roundToLong()
                controller.blackLayer.visibility = View.VISIBLE
                controller.target = surfaceView
                controller.animator.start()
            }
        }
    }
}
