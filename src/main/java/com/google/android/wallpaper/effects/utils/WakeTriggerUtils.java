package com.google.android.wallpaper.effects.utils;

/** What woke the device, as the engine reads it from the wake and sleep options. */
public final class WakeTriggerUtils {
    public enum TriggerType {
        POWER_BUTTON,
        DEVICE_LIFT,
        UNKNOWN
    }
}
