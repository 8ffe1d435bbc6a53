/*
 * Tracks gyro motion against the previous frame's rotation and turns how settled it is into a
 * frame-rate target.
 */
package com.google.android.wallpaper.effects.cinematic.sensors

import com.google.android.torus.math.Vector2
import com.google.android.torus.utils.display.DisplayOrientationController
import com.google.android.torus.utils.interaction.Gyro2dController

class DeviceSensorManager {

  lateinit var gyroController: Gyro2dController
  lateinit var displayOrientationController: DisplayOrientationController

  lateinit var prevGyroRotation: Vector2 // Gyro rotation for previous frame.

  var displayOrientationListener: DisplayOrientationController.DisplayOrientationListener? = null

  /**
   * Needs gyroController and prevGyroRotation assigned first, since reading an unset lateinit
   * property throws; settled gives 0, nearly settled 18, and moving 60.
   */
  val targetFps: Float
    get() {
      return if (gyroController.isCurrentlySettled(prevGyroRotation)) {
        0f
      } else if (gyroController.isNearlySettled(prevGyroRotation)) {
        18f
      } else {
        60f
      }
    }
}
