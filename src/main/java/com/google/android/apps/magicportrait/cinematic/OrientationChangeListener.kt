/*
 * Restarts the camera transition whenever the display rotates. Any running dolly and roll
 * animators are paused, and the dolly offset is set from the current field of view. The roll is
 * set to ±45° from the rotation direction, and new animators then ease both values back to zero.
 * Under power saving, both values jump straight to zero instead.
 */
package com.google.android.apps.magicportrait.cinematic

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.google.android.torus.utils.display.DisplayOrientationController.DisplayOrientation
import com.google.android.torus.utils.display.DisplayOrientationController.DisplayOrientationListener

/**
 * Listener that plays animations.
 */
class OrientationChangeListener(private val engine: CinematicEngine) : DisplayOrientationListener {

  override fun onDisplayOrientationChanged(newOrientation: DisplayOrientation,
      rotationDirection: Int) {
    val animationController = engine.animationController
    val isPowerSaving = engine.powerSaveController.isPowerSaving
    val currentFov = engine.cameraController.currentFov
    val config = animationController.config
    animationController.revealValue = 0f
    // Pauses a running animator before its field is replaced below, so it stops driving the
    // controller alongside the new one.
    if (animationController.transitionDollyAnimator.isStarted()) {
      animationController.transitionDollyAnimator.pause()
    }
    if (animationController.transitionRollAnimator.isStarted()) {
      animationController.transitionRollAnimator.pause()
    }
    // The dolly start offset depends on the current field of view.
    animationController.dollyPositionValue = config.transitionDollyStartOffset - (
        currentFov * config.transitionDollyStartSlope)
    // Animates the controller's "dollyPositionValue" property by name from the offset just set
    // down to 0, so the controller must expose a setter with that name.
    animationController.transitionDollyAnimator =
        ObjectAnimator.ofFloat(animationController, "dollyPositionValue", 0.0f)
            .setDuration(config.transitionDollyDuration)
    animationController.transitionDollyAnimator.setInterpolator(AccelerateInterpolator(0.09f))
    animationController.transitionRollAnimator =
        ObjectAnimator.ofFloat(animationController, "cameraRoll", 0.0f)
            .setDuration(config.transitionRollDuration)
    animationController.transitionRollAnimator.setInterpolator(
        DecelerateInterpolator(config.transitionRollInterpolatorFactor))
    var prevOrientation = animationController.lastRotationDirection
    // A direction higher than the last one gives +45 and a lower or equal one gives -45. The wraps
    // are exceptions: 3 to 0 gives +45, and 0 to 3 gives -45. For example, last 1 and new 2 gives
    // 45, while last 2 and new 2 gives -45.
    animationController.cameraRoll = if (prevOrientation == 3 && rotationDirection == 0) {
      45.0f
    } else {
      if (prevOrientation != 0 || rotationDirection != 3) {
        if (rotationDirection <= prevOrientation) {
          -45f
        } else {
          45f
        }
      } else {
        -45.0f
      }
    }
    // Stored so the next rotation compares against this direction.
    animationController.lastRotationDirection = rotationDirection
    if (isPowerSaving) {
      // If power saving, just set the transitions to their end state.
      animationController.dollyPositionValue = 0.0f
      animationController.cameraRoll = 0.0f
    } else {
      // Start transition animations
      animationController.transitionDollyAnimator.start()
      animationController.transitionRollAnimator.start()
    }
  }
}
