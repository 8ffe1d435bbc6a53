/*
 * Holds one static no-argument method, getRefCount$annotations, whose body is empty.
 */
package com.google.android.wallpaper.effects.cinematic.assets;

/** Ref counted [ManagedCinematicAssets] class. */
public final class CinematicWallpaperAssetsController$RefCountedManagedCinematicAssets {
    public static void getRefCount$annotations() { }
}
