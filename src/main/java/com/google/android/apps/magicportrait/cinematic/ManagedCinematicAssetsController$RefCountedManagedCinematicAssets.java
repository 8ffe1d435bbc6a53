/*
 * Keeps one ManagedCinematicAssets object together with a mutable integer count in two public
 * fields, and adds no logic of its own.
 */
package com.google.android.apps.magicportrait.cinematic;

import com.google.android.wallpaper.effects.cinematic.assets.ManagedCinematicAssets;

/** Reference counted cinematic assets. */
public final class ManagedCinematicAssetsController$RefCountedManagedCinematicAssets {
  public int refCount;
  public ManagedCinematicAssets asset;

  public static void getRefCount$annotations() {}
}
