/*
 * Forwards display orientation changes to a DeviceSensorManager. The rotation goes to its gyro
 * controller first, then the event passes to any listener it holds.
 */
package com.google.android.wallpaper.effects.cinematic.sensors

import com.google.android.torus.utils.display.DisplayOrientationController

class DeviceSensorManagerOrientationListener(private val deviceSensorManager: DeviceSensorManager) : DisplayOrientationController.DisplayOrientationListener {
    override fun onDisplayOrientationChanged(displayOrientation: DisplayOrientationController.DisplayOrientation, rotation: Int) {
        deviceSensorManager.gyroController.setDisplayRotation(rotation)
        // The ?. call skips forwarding when no listener is set, but the gyro update above still
        // runs.
        deviceSensorManager.displayOrientationListener?.onDisplayOrientationChanged(displayOrientation, rotation)
    }
}
