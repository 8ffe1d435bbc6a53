// Stand-in for the torus wallpaper framework's PowerSaveController (not served by any registry):
// listens for PowerManager.ACTION_POWER_SAVE_MODE_CHANGED and reports PowerManager.isPowerSaveMode.
package com.google.android.torus.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class PowerSaveController {
    private final Context context;
    private final PowerManager powerManager;
    private final CopyOnWriteArrayList<PowerSaveListener> listeners = new CopyOnWriteArrayList<>();
    private boolean powerSaving;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePowerSaveMode();
        }
    };

    public interface PowerSaveListener {
        void onPowerSaveModeChanged(boolean isPowerSaveMode);
    }

    public PowerSaveController(Context context, PowerSaveListener listener) {
        this.context = context;
        this.powerManager = context.getSystemService(PowerManager.class);
        this.powerSaving = powerManager.isPowerSaveMode();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isPowerSaving() {
        return powerSaving;
    }

    public void registerListener(PowerSaveListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(PowerSaveListener listener) {
        listeners.remove(listener);
    }

    /** Starts listening; with refreshNow the current mode is read at once (listeners hear a change). */
    public void start(boolean refreshNow) {
        if (!started) {
            context.registerReceiver(receiver, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED),
                    Context.RECEIVER_NOT_EXPORTED);
            started = true;
        }
        if (refreshNow) {
            updatePowerSaveMode();
        }
    }

    public void stop() {
        if (started) {
            context.unregisterReceiver(receiver);
            started = false;
        }
    }

    private void updatePowerSaveMode() {
        boolean isPowerSaveMode = powerManager.isPowerSaveMode();
        if (isPowerSaveMode != powerSaving) {
            powerSaving = isPowerSaveMode;
            for (PowerSaveListener listener : listeners) {
                listener.onPowerSaveModeChanged(isPowerSaveMode);
            }
        }
    }
}
