/*
 * Describes the textures an Fbo allocates: a color format and whether a depth attachment exists.
 * The usage value and the mip level count are fixed at 17 and 1 for every instance.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.filament.Texture;

public final class Fbo$FboOptions {
    public final Texture.InternalFormat format;
    public final boolean useDepth;
    public final int usage;
    public final int levels;

    // Bit 0 of mask selects the default RGBA8 format; bit 1 enables the depth attachment.
    public Fbo$FboOptions(Texture.InternalFormat format, int mask) {
        // Bit 0 overrides whatever format was passed; for example, Fbo's default mask 15 sets bits
        // 0 and 1, giving RGBA8 with depth, and its bits 2 and 3 have no effect.
        if ((mask & 1) != 0) {
            format = Texture.InternalFormat.RGBA8;
        }
        this.format = format;
        this.useDepth = (mask & 2) != 0;
        this.usage = 17;
        this.levels = 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Fbo$FboOptions)) {
            return false;
        }
        Fbo$FboOptions other = (Fbo$FboOptions) o;
        return format == other.format && useDepth == other.useDepth && usage == other.usage
                && levels == other.levels;
    }

    @Override
    public final int hashCode() {
        int result = (format.hashCode() * 31 + Boolean.hashCode(useDepth)) * 31;
        result = (Integer.hashCode(usage) + result) * 31;
        return Integer.hashCode(levels) + result;
    }

    @Override
    public final String toString() {
        return "FboOptions(format=" + format + ", useDepth=" + useDepth + ", usage=" + usage + ", levels=" + levels
                + ")";
    }
}
