package com.google.android.torus.utils.system;

/** Callback to receive thermal status notifications. */
public interface ThermalStatusCallback {
    /**
     * Called when the device thermal status has changed.
     *
     * @param status The new thermal status.
     */
    void onThermalStatusChanged(int status);
}
