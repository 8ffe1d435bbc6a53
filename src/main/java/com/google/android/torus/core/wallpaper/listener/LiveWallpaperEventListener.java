/*
 * Defines the callbacks a live wallpaper gets for offset, zoom, sleep, wake, ambient mode, preview
 * and lockscreen layout changes, plus color computation; the optional ones default to doing
 * nothing.
 */
package com.google.android.torus.core.wallpaper.listener;

import android.app.WallpaperColors;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface LiveWallpaperEventListener {
    /**
     * Same key strings as the companion holds, reachable directly through the interface.
     */
    public static final String WAKE_ACTION_LOCATION_X = "WAKE_ACTION_LOCATION_X";
    public static final String WAKE_ACTION_LOCATION_Y = "WAKE_ACTION_LOCATION_Y";
    public static final String SLEEP_ACTION_LOCATION_X = "SLEEP_ACTION_LOCATION_X";
    public static final String SLEEP_ACTION_LOCATION_Y = "SLEEP_ACTION_LOCATION_Y";
    @NotNull
    public static final LiveWallpaperEventListener$Companion Companion = LiveWallpaperEventListener$Companion.$$INSTANCE;

    void onOffsetChanged(float xOffset, float yOffset);

    void onSleep(@NotNull Bundle bundle);

    void onWake(@NotNull Bundle bundle);

    void onZoomChanged(float zoom);

    WallpaperColors computeWallpaperColors();

    /**
     * Defaults to false, so the wallpaper is not zoomed out unless an implementation overrides
     * this.
     */
    default boolean shouldZoomOutWallpaper() {
        return false;
    }

    default void onAmbientModeChanged(boolean isInAmbientMode, long durationMs) {
    }

    default void onPreviewInfoReceived(Bundle preview) {
    }

    default void onLockscreenLayoutChanged(@NotNull Bundle relativeToScreenRect) {
    }

    void onWallpaperReapplied();
}
