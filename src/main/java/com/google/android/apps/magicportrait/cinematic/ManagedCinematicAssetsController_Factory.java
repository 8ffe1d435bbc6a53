/*
 * Builds a new controller on each get call and gives it its own empty TreeMap, so no two
 * controllers share entries.
 */
package com.google.android.apps.magicportrait.cinematic;

import dagger.internal.Provider;

import java.util.TreeMap;

public final class ManagedCinematicAssetsController_Factory implements Provider {
  @Override
  public final Object get() {
    ManagedCinematicAssetsController controller = new ManagedCinematicAssetsController();
    controller.assets = new TreeMap<>();
    return controller;
  }
}
