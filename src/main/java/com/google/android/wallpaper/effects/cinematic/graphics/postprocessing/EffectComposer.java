/*
 * Groups a Filament renderer, a FullQuad, a read and a write Fbo, and an ordered ArrayList of
 * ComposerPass objects as plain public fields with no behavior of its own.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.postprocessing;

import com.google.android.filament.Renderer;
import com.google.android.wallpaper.effects.cinematic.graphics.Fbo;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.ComposerPass;

import java.util.ArrayList;

public final class EffectComposer {
  public Renderer renderer;
  public FullQuad fullQuad;
  public Fbo readBuffer;
  public Fbo writeBuffer;
  public ArrayList<ComposerPass> passes;
}
