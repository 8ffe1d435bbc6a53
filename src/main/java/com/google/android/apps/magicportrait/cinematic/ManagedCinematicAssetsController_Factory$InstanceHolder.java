/*
 * Holds one shared factory, created when this holder class is first initialized.
 */
package com.google.android.apps.magicportrait.cinematic;

public abstract class ManagedCinematicAssetsController_Factory$InstanceHolder {
  public static final ManagedCinematicAssetsController_Factory INSTANCE = new ManagedCinematicAssetsController_Factory();

}
