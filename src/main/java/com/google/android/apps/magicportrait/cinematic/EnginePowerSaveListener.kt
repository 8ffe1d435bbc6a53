/*
 * Receives power save mode changes and discards them, since the handler body is empty.
 */
package com.google.android.apps.magicportrait.cinematic

import com.google.android.torus.utils.broadcast.PowerSaveController

class EnginePowerSaveListener : PowerSaveController.PowerSaveListener {
  override fun onPowerSaveModeChanged(isPowerSaveMode: Boolean) {}
}
