// Stand-in for Filament's Texture (not served by any registry): keeps its size, format and the last
// image set on it.
package com.google.android.filament;

import java.nio.Buffer;

public class Texture {
    private final long nativeObject;
    private final int width;
    private final int height;
    private final int levels;
    private final int usage;
    private final Sampler sampler;
    private final InternalFormat format;
    private PixelBufferDescriptor image;
    private int imageLevel;

    /** A texture made elsewhere (a native loader), known only by its handle. */
    public Texture(long nativeTexture) {
        // Size 0, one level, a 2D sampler and a null format stand in here, while Filament's
        // Texture reads the size, levels, sampler and format of the handle from the native
        // texture.
        this(nativeTexture, 0, 0, 1, 0, Sampler.SAMPLER_2D, null);
    }

    Texture(long nativeObject, int width, int height, int levels, int usage, Sampler sampler, InternalFormat format) {
        this.nativeObject = nativeObject;
        this.width = width;
        this.height = height;
        this.levels = levels;
        this.usage = usage;
        this.sampler = sampler;
        this.format = format;
    }

    public enum Sampler {
        SAMPLER_2D, SAMPLER_2D_ARRAY, SAMPLER_CUBEMAP, SAMPLER_EXTERNAL, SAMPLER_3D
    }

    public enum InternalFormat {
        R8, R8UI, R16F, R32F, RG8, RGB8, RGB16F, RGB32F, RGBA8, RGBA16F, RGBA32F, R11F_G11F_B10F, DEPTH24, DEPTH32F
    }

    public enum Format {
        R, R_INTEGER, RG, RGB, RGBA
    }

    public enum Type {
        UBYTE, USHORT, UINT, HALF, FLOAT
    }

    public static class PixelBufferDescriptor {
        public Buffer storage;
        public Format format;
        public Type type;

        public PixelBufferDescriptor(Buffer storage, Format format, Type type) {
            this.storage = storage;
            this.format = format;
            this.type = type;
        }
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;
        private int levels = 1;
        private int usage;
        private Sampler sampler = Sampler.SAMPLER_2D;
        private InternalFormat format = InternalFormat.RGBA8;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder levels(int levels) {
            this.levels = levels;
            return this;
        }

        public Builder usage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder sampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public Builder format(InternalFormat format) {
            this.format = format;
            return this;
        }

        public Texture build(Engine engine) {
            // Every texture gets the engine's own handle, so handles do not tell the textures of
            // one engine apart, unlike Filament, which gives each texture its own.
            return engine.track(new Texture(engine.getNativeObject(), width, height, levels, usage, sampler, format));
        }
    }

    public long getNativeObject() {
        return nativeObject;
    }

    public int getWidth(int level) {
        return Math.max(1, width >> level);
    }

    public int getHeight(int level) {
        return Math.max(1, height >> level);
    }

    public int getLevels() {
        return levels;
    }

    public int getUsage() {
        return usage;
    }

    public Sampler getTarget() {
        return sampler;
    }

    public InternalFormat getFormat() {
        return format;
    }

    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer) {
        image = buffer;
        imageLevel = level;
    }

    /** The last image set, or null. */
    public PixelBufferDescriptor getImage() {
        return image;
    }

    public int getImageLevel() {
        return imageLevel;
    }
}
