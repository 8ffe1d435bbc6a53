/*
 * Receives thermal status changes and discards them; the handler does nothing.
 */
package com.google.android.apps.magicportrait.cinematic

import com.google.android.torus.utils.system.ThermalStatusCallback

class EngineThermalStatusCallback : ThermalStatusCallback {
  override fun onThermalStatusChanged(status: Int) {}
}
