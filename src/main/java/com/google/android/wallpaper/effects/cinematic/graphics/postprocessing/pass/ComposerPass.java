/*
 * Base for full-screen passes that run one material over an input Fbo into an output Fbo. The
 * constructor requests a Material from the ref-counted asset holder and creates its own instance.
 * pass puts that instance on the quad's primitive 0, binds the input's color texture as uMap, and
 * renders the view into the output's target. dispose gives both back, and BlurPass overrides pass
 * and resize.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass;

import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderTarget;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.View;
import com.google.android.wallpaper.effects.cinematic.graphics.Fbo;
import com.google.android.wallpaper.effects.cinematic.graphics.RefCountedFilamentAssetsHolder;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.FullQuad;

import java.io.IOException;

public class ComposerPass {
  public final Engine engine;
  public final RefCountedFilamentAssetsHolder filamentAssets;
  public final Material material;
  // Original material for this pass context.
  public final MaterialInstance passMaterialInstance;
  public boolean shouldRenderPass;

  public ComposerPass(
      String materialPath, Engine engine, RefCountedFilamentAssetsHolder filamentAssets)
      throws IOException {
    engine.getClass();
    filamentAssets.getClass();

    this.engine = engine;
    this.filamentAssets = filamentAssets;
    this.material = filamentAssets.requestMaterial(materialPath);

    MaterialInstance materialInstance = this.material.createInstance();
    materialInstance.getClass();

    this.passMaterialInstance = materialInstance;
    shouldRenderPass = true;
  }

  public void pass(FullQuad fullQuad, Fbo readBuffer, Fbo writeBuffer) {
    fullQuad.getClass();
    readBuffer.getClass();
    writeBuffer.getClass();

    MaterialInstance passMat = passMaterialInstance;
    passMat.getClass();

    // Temporarily render a full screen square with the material of this pass.
    RenderableManager renderManager = fullQuad.renderManager;
    int entity = fullQuad.renderable;
    int renderableInstance = renderManager.getInstance(entity);
    // The quad keeps this material after the draw; both pass methods shown set their material
    // before drawing, so no restore is needed.
    renderManager.setMaterialInstanceAt(renderableInstance, 0, passMat);

    passMat.setParameter("uMap", readBuffer.colorTexture, readBuffer.sampler);
    RenderTarget renderTarget = writeBuffer.renderTarget;
    renderTarget.getClass();
    View view = fullQuad.view;
    view.setRenderTarget(renderTarget);
    fullQuad.renderer.renderStandaloneView(view);
  }

  public void dispose() {
    // The instance goes first, since Filament requires instances to be destroyed before the
    // material they were created from.
    engine.destroyMaterialInstance(passMaterialInstance);
    filamentAssets.releaseAsset(material);
  }

  /**
   * Does nothing by default; BlurPass overrides it to size its buffers.
   */
  public void resize(int width, int height) {}
}
