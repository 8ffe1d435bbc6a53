/*
 * Holds the bundle key names for wake and sleep location coordinates in one shared instance, which
 * the listener interface exposes as its Companion field.
 */
package com.google.android.torus.core.wallpaper.listener;

public final class LiveWallpaperEventListener$Companion {
    public static final String WAKE_ACTION_LOCATION_X = "WAKE_ACTION_LOCATION_X";
    public static final String WAKE_ACTION_LOCATION_Y = "WAKE_ACTION_LOCATION_Y";
    public static final String SLEEP_ACTION_LOCATION_X = "SLEEP_ACTION_LOCATION_X";
    public static final String SLEEP_ACTION_LOCATION_Y = "SLEEP_ACTION_LOCATION_Y";
    static final LiveWallpaperEventListener$Companion $$INSTANCE = new LiveWallpaperEventListener$Companion();

    private LiveWallpaperEventListener$Companion() {
    }
}
