// Stand-in for the torus wallpaper framework's ThermalStatusMonitor (not served by any registry):
// follows the PowerManager thermal status and reports its changes.
package com.google.android.torus.utils.system;

import android.content.Context;
import android.os.PowerManager;

public class ThermalStatusMonitor {
    private final PowerManager powerManager;
    private final ThermalStatusCallback callback;
    private int thermalStatus;
    private boolean monitoring;

    private final PowerManager.OnThermalStatusChangedListener listener = status -> {
        thermalStatus = status;
        if (ThermalStatusMonitor.this.callback != null) {
            ThermalStatusMonitor.this.callback.onThermalStatusChanged(status);
        }
    };

    public ThermalStatusMonitor(Context context, ThermalStatusCallback callback) {
        this.powerManager = context.getSystemService(PowerManager.class);
        this.callback = callback;
        this.thermalStatus = powerManager.getCurrentThermalStatus();
    }

    public int getThermalStatus() {
        return thermalStatus;
    }

    public boolean isSevereOrHigher() {
        return thermalStatus >= PowerManager.THERMAL_STATUS_SEVERE;
    }

    public void startMonitoring() {
        if (!monitoring) {
            thermalStatus = powerManager.getCurrentThermalStatus();
            powerManager.addThermalStatusListener(listener);
            monitoring = true;
        }
    }

    public void stopMonitoring() {
        if (monitoring) {
            powerManager.removeThermalStatusListener(listener);
            monitoring = false;
        }
    }
}
