/*
 * Holds public references to the providers and the DoubleCheck for a cinematic engine's
 * dependencies; nothing in this class reads or sets them.
 */
package com.google.android.apps.magicportrait.cinematic;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CinematicEngine_Factory {
  public Provider applicationScopeProvider;
  public DoubleCheck assetsControllerProvider;
  public Provider displayHelperProvider;
  public Provider editorCinematicInteractorProvider;
  public Provider wallpaperAssetsManagerProvider;
  public Provider wallpaperManagerProvider;
}
