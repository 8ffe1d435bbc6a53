// Stand-in for Filament's TextureSampler (not served by any registry): keeps its filters and wrap modes.
package com.google.android.filament;

public class TextureSampler {
    private MinFilter minFilter = MinFilter.LINEAR_MIPMAP_LINEAR;
    private MagFilter magFilter = MagFilter.LINEAR;
    private WrapMode wrapModeS = WrapMode.REPEAT;
    private WrapMode wrapModeT = WrapMode.REPEAT;

    public enum MinFilter {
        NEAREST, LINEAR, NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR
    }

    public enum MagFilter {
        NEAREST, LINEAR
    }

    public enum WrapMode {
        CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT
    }

    public TextureSampler() {
    }

    public TextureSampler(MinFilter minMag, MagFilter mag, WrapMode wrap) {
        minFilter = minMag;
        magFilter = mag;
        wrapModeS = wrap;
        // Filament's constructor also sets the R wrap mode to wrap; this stub has no R axis.
        wrapModeT = wrap;
    }

    public MinFilter getMinFilter() {
        return minFilter;
    }

    public void setMinFilter(MinFilter filter) {
        minFilter = filter;
    }

    public MagFilter getMagFilter() {
        return magFilter;
    }

    public void setMagFilter(MagFilter filter) {
        magFilter = filter;
    }

    public WrapMode getWrapModeS() {
        return wrapModeS;
    }

    public void setWrapModeS(WrapMode mode) {
        wrapModeS = mode;
    }

    public WrapMode getWrapModeT() {
        return wrapModeT;
    }

    public void setWrapModeT(WrapMode mode) {
        wrapModeT = mode;
    }
}
