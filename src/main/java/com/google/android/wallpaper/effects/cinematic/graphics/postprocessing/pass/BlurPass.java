/*
 * Blurs readBuffer at half size into writeBuffer. pass draws the quad blurPassIterations times
 * with its own material, alternating axes and swapping two private Fbos, then draws once with the
 * quad's copy material into writeBuffer. resize sets up the half-size buffers, the viewport and
 * the resolution parameter that those draws use.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass;

import com.google.android.filament.Engine;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderTarget;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Renderer;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;
import com.google.android.wallpaper.effects.cinematic.graphics.Fbo;
import com.google.android.wallpaper.effects.cinematic.graphics.RefCountedFilamentAssetsHolder;
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.FullQuad;

import java.io.IOException;

public final class BlurPass extends ComposerPass {
  /**
   * Number of blur draws per pass; zero skips the loop, so the copy reads whatever readBufferBlur
   * already held.
   */
  public int blurPassIterations;
  public float blurAmount;
  public Fbo writeBufferBlur;
  public Fbo readBufferBlur;
  public Viewport downScaledViewport;

  public BlurPass(
      String materialPath,
      Engine engine,
      RefCountedFilamentAssetsHolder filamentAssets)
      throws IOException {
    super(materialPath, engine, filamentAssets);
  }

  @Override
  public final void pass(FullQuad fullQuad, Fbo readBuffer, Fbo writeBuffer) {
    // The getClass() calls here and below are null checks that throw NullPointerException before
    // the view is touched.
    fullQuad.getClass();

    Renderer renderer = fullQuad.renderer;
    readBuffer.getClass();
    writeBuffer.getClass();
    View view = fullQuad.view;
    Viewport originalViewport = view.getViewport();
    originalViewport.getClass();

    view.setViewport(downScaledViewport);
    MaterialInstance passMat = passMaterialInstance;
    passMat.getClass();

    // Temporarily render a full screen square with the material of this pass.
    RenderableManager renderManager = fullQuad.renderManager;
    int entity = fullQuad.renderable;
    int renderableInstance = renderManager.getInstance(entity);
    renderManager.setMaterialInstanceAt(renderableInstance, 0, passMat);

    // Render the blur passes using a ping-pong approach.
    // Start with the passed in input read buffer, and then flip between the two internal
    // write / read buffers.
    for (int i = 0; i < blurPassIterations; i++) {
      // The offset shrinks linearly to zero: with 4 iterations and blurAmount 1.5 the steps are
      // 4.5 horizontal, 3.0 vertical, 1.5 horizontal and 0 vertical.
      float direction = blurAmount * (blurPassIterations - (i + 1f));

      // Only the first draw samples the caller's input; later draws read the previous draw's
      // output, which sits in readBufferBlur after the swap.
      if (i == 0) {
        passMat.setParameter("uMapBlur", readBuffer.colorTexture, readBuffer.sampler);
      } else {
        passMat.setParameter(
            "uMapBlur", readBufferBlur.colorTexture, readBufferBlur.sampler);
      }

      if (i % 2 == 0) {
        passMat.setParameter("direction", direction, 0f);
      } else {
        passMat.setParameter("direction", 0f, direction);
      }

      RenderTarget blurTarget = writeBufferBlur.renderTarget;
      blurTarget.getClass();
      view.setRenderTarget(blurTarget);
      renderer.renderStandaloneView(view);

      // Flip read and write buffer.
      Fbo temp = writeBufferBlur;
      writeBufferBlur = readBufferBlur;
      readBufferBlur = temp;
    }

    // Restore the viewport before the copy, so the copy draws with the view's own viewport instead
    // of the half-size one.
    view.setViewport(originalViewport);

    // Render target with a copy shader to the final output.
    MaterialInstance copyMatInstance = fullQuad.copyMaterialInstance;
    renderManager.setMaterialInstanceAt(renderManager.getInstance(entity), 0, copyMatInstance);

    // After the last swap, readBufferBlur holds the newest blur result, so that is what gets
    // copied into writeBuffer.
    copyMatInstance.setParameter("uMap", readBufferBlur.colorTexture, readBufferBlur.sampler);
    RenderTarget renderTarget = writeBuffer.renderTarget;
    renderTarget.getClass();
    view.setRenderTarget(renderTarget);
    renderer.renderStandaloneView(view);
  }

  @Override
  public final void resize(int width, int height) {
    // Integer halving rounds down: 1081 x 2400 gives 540 x 1200 for the blur buffers, the viewport
    // and the resolution uniform.
    int scaledWidth = width / 2;
    int scaledHeight = height / 2;

    // rebuild returns the buffer to use, so both fields are reassigned; they must already be
    // non-null here.
    readBufferBlur = readBufferBlur.rebuild(scaledWidth, scaledHeight);
    writeBufferBlur = writeBufferBlur.rebuild(scaledWidth, scaledHeight);
    downScaledViewport = new Viewport(0, 0, scaledWidth, scaledHeight);
    passMaterialInstance.setParameter("resolution", (float) scaledWidth, (float) scaledHeight);
  }

  @Override
  public final void dispose() {
    super.dispose();
    writeBufferBlur.dispose();
    readBufferBlur.dispose();
  }
}
