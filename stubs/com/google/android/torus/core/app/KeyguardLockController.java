// Stand-in for the torus wallpaper framework's KeyguardLockController (not served by any registry):
// reports KeyguardManager.isKeyguardLocked changes, checked on USER_PRESENT, SCREEN_OFF and SCREEN_ON.
package com.google.android.torus.core.app;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Caches isKeyguardLocked from construction, re-reads it once in start and on each USER_PRESENT,
 * SCREEN_OFF or SCREEN_ON broadcast after that, and calls the listener only when the value flips.
 */
public class KeyguardLockController {
    private final Context context;
    private final LockStateListener listener;
    private final KeyguardManager keyguardManager;
    private boolean locked;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLockState();
        }
    };

    public interface LockStateListener {
        void onLockStateChanged(boolean isLocked);
    }

    public KeyguardLockController(Context context, LockStateListener listener) {
        this.context = context;
        this.listener = listener;
        this.keyguardManager = context.getSystemService(KeyguardManager.class);
        this.locked = keyguardManager.isKeyguardLocked();
    }

    public boolean getLocked() {
        return locked;
    }

    public void start() {
        if (started) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        started = true;
        updateLockState();
    }

    public void stop() {
        if (started) {
            context.unregisterReceiver(receiver);
            started = false;
        }
    }

    /** Reads the keyguard state and tells the listener if it changed. */
    public void updateLockState() {
        boolean isLocked = keyguardManager.isKeyguardLocked();
        if (isLocked != locked) {
            locked = isLocked;
            if (listener != null) {
                listener.onLockStateChanged(isLocked);
            }
        }
    }
}
