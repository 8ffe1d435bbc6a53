/*
 * Notifies a listener when the keyguard starts appearing or going away.
 */
package com.google.android.torus.core.wallpaper.listener;

public interface LiveWallpaperKeyguardEventListener {
    void onKeyguardAppearing();

    void onKeyguardGoingAway();
}
