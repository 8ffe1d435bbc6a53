/*
 * Keeps counted asset entries in a TreeMap, so iteration follows ascending integer key.
 */
package com.google.android.apps.magicportrait.cinematic;

import java.util.TreeMap;

public final class ManagedCinematicAssetsController {
  public TreeMap<Integer, ManagedCinematicAssetsController$RefCountedManagedCinematicAssets> assets;
}
