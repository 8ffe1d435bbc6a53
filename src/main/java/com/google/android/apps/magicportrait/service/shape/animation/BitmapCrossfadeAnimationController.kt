/*
 * Drives a crossfade from an outgoing bitmap to an incoming one by writing alpha values into the
 * renderer's WithoutShape render model. UpdateListener turns each frame's fraction into two
 * alphas, and CrossfadeAnimatorListener tracks cancellation and cleans up after a normal finish.
 * Both listeners use their own lateinit controller field. callback and crossfadeAnimator must be
 * assigned before anything runs, or Kotlin throws on first access.
 */
package com.google.android.apps.magicportrait.service.shape.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import com.google.android.apps.magicportrait.service.ImageCrossfadeAnimator
import com.google.android.apps.magicportrait.service.shape.ShapeEffectState
import com.google.android.apps.magicportrait.service.shape.ShapeRenderModel
import com.google.android.apps.magicportrait.service.shape.ShapeRendererCallback
import kotlin.math.roundToInt

class BitmapCrossfadeAnimationController : ShapeEffectAnimationController {
    lateinit var callback: ShapeRendererCallback

    lateinit var crossfadeAnimator: ImageCrossfadeAnimator

    /**
     * Set true by a cancel and reset to false on start, so an end that follows a cancel skips
     * cleanup and the stop callback.
     */
    var cancelled = false

    override fun onTap() {
    }

    override fun onShapeEffectStateChanged(state: ShapeEffectState) {
        // Any state other than WithoutShape cancels a running crossfade.
        if (state !is ShapeEffectState.WithoutShape) {
            crossfadeAnimator.cancel()
        }
    }

    override fun isRunning(): Boolean = crossfadeAnimator.isRunning

    override fun reset() = crossfadeAnimator.cancel()

    companion object {
        val TAG = BitmapCrossfadeAnimationController::class.simpleName
    }

    private class UpdateListener : ValueAnimator.AnimatorUpdateListener {

        lateinit var controller: BitmapCrossfadeAnimationController

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Read from the controller's animator rather than the passed animation; a value that
            // is not a Float counts as 0.
            val fraction = controller.crossfadeAnimator.animatedValue as? Float ?: 0f
            // For fraction 0.25, in is round(63.75) = 64 and out is round(191.25) = 191; coerceIn
            // keeps both within 0..255 even if the fraction leaves 0..1.
            val inAlpha = (fraction * 255f).roundToInt().coerceIn(0, 255)
            val outAlpha = ((1 - fraction) * 255f).roundToInt().coerceIn(0, 255)
            // The old bitmap fades out while the new one fades in.
            val alphaPair = Pair(outAlpha, inAlpha)

            // Only a WithoutShape model gets the new alphas; any other model is kept as is, and a
            // null model stays null.
            controller.callback.renderer.shapeRenderModel =
                controller.callback.renderer.shapeRenderModel?.let { renderModel ->
                    if (renderModel is ShapeRenderModel.WithoutShape) {
                        renderModel.copy(
                            fadeOutAlpha = alphaPair.first, fadeInAlpha = alphaPair.second
                        )
                    } else {
                        renderModel
                    }
                }
        }
    }

    private class CrossfadeAnimatorListener : Animator.AnimatorListener {
        lateinit var controller: BitmapCrossfadeAnimationController

        override fun onAnimationStart(animator: Animator) {
            controller.cancelled = false
            controller.callback.onAnimationStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            // Nulls the fading-out bitmap, matrix and both alphas, then reports the stop.
            if (!controller.cancelled) {
                Log.d(TAG, "cleanup RenderModel")
                controller.callback.renderer
                    .shapeRenderModel = controller.callback.renderer
                    .shapeRenderModel?.let { renderModel ->
                        if (renderModel is ShapeRenderModel.WithoutShape) {
                            renderModel.copy(
                                fadingOutBitmap = null,
                                fadingOutMatrix = null,
                                fadeOutAlpha = null,
                                fadeInAlpha = null
                            )
                        } else {
                            renderModel
                        }
                    }
                controller.callback.onAnimationStop()
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            controller.cancelled = true
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
