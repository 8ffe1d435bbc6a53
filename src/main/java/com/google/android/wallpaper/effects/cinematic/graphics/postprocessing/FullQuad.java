/*
 * Plain holder of Filament objects for drawing one quad: passes swap its material through
 * renderManager, aim view at a target, draw with renderer, and BlurPass copies its result with
 * copyMaterialInstance.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.postprocessing;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.View;
import com.google.android.wallpaper.effects.cinematic.graphics.RefCountedFilamentAssetsHolder;

public final class FullQuad {
  public Engine engine;
  public Scene scene;
  public RenderableManager renderManager;
  /**
   * An entity id; passes resolve it with renderManager.getInstance before setting the material of
   * primitive 0.
   */
  public int renderable;
  public Camera camera;
  public Renderer renderer;
  public View view;
  public MaterialInstance copyMaterialInstance;
  public RefCountedFilamentAssetsHolder filamentAssets;
  public Material material;
}
