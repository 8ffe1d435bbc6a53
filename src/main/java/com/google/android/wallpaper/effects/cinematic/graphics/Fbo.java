/*
 * Owns a Filament render target of a given size: a color texture in the options' format and usage,
 * an optional DEPTH24 depth texture, and a render target that attaches them, all created on the
 * given engine. dispose releases all three through that engine. rebuild disposes and then builds a
 * fresh Fbo of the new size with the same engine, sampler and options. The old instance must not
 * be used after either call.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.filament.Engine;
import com.google.android.filament.RenderTarget;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;

public final class Fbo {
    public final Engine engine;
    public final TextureSampler sampler;
    public final Fbo$FboOptions options;
    public final Texture depthTexture;
    public final Texture colorTexture;
    public final RenderTarget renderTarget;

    public Fbo(int width, int height, Engine engine, TextureSampler sampler, Fbo$FboOptions options) {
        int levels = options.levels;
        this.engine = engine;
        this.sampler = sampler;
        this.options = options;
        boolean useDepth = options.useDepth;
        // When depth is off this field stays null, which is why dispose destroys it only when
        // useDepth is set.
        this.depthTexture = useDepth
                ? new Texture.Builder().width(width).height(height).levels(levels).usage(2)
                .format(Texture.InternalFormat.DEPTH24).build(engine) : null;
        this.colorTexture = new Texture.Builder().width(width).height(height).levels(levels).usage(options.usage)
                .format(options.format).build(engine);
        RenderTarget.Builder builder = new RenderTarget.Builder();
        builder.texture(RenderTarget.AttachmentPoint.COLOR, this.colorTexture);
        if (useDepth) {
            builder.texture(RenderTarget.AttachmentPoint.DEPTH, this.depthTexture);
        }

        this.renderTarget = builder.build(engine);
    }

    public Fbo(int width, int height, Engine engine, TextureSampler sampler) {
        // Mask 15 selects RGBA8 and a depth attachment.
        this(width, height, engine, sampler, new Fbo$FboOptions(null, 15));
    }

    public final void dispose() {
        this.engine.destroyTexture(this.colorTexture);
        if (this.options.useDepth) {
            this.engine.destroyTexture(this.depthTexture);
        }

        this.engine.destroyRenderTarget(this.renderTarget);
    }

    /**
     * The returned object is a new Fbo, so callers must replace their reference with it.
     */
    public final Fbo rebuild(int newWidth, int newHeight) {
        this.dispose();
        return new Fbo(newWidth, newHeight, this.engine, this.sampler, this.options);
    }
}
