/*
 * Holds camera exposure, vignette, LUT blend and background-extension settings as public mutable
 * fields, with value equality, hashing and a readable string. Equality and hashing cover the same
 * seven fields in the same order, and the hash also folds in the fixed blur iteration count.
 */
package com.google.android.wallpaper.effects.cinematic.config;

/**
 * Configures how to compose the base image and the overlay together to produce the output texture.
 * The number of blur pass iterations is fixed at 12.
 */
public final class RenderConfig {
    /**
     * Every field is public and mutable, so a config kept in a hash-based collection must not be
     * changed while stored there, or its hash stops matching.
     */
    public float cameraAperture;
    public float cameraSensitivity;
    public float cameraShutterSpeed;
    public boolean extendBackgroundTexture;
    public float lutColorBlendFactor;
    public float vignetteOpacity;
    public float vignetteScale;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RenderConfig)) {
            return false;
        }
        RenderConfig config = (RenderConfig) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, the same way
        // Float.hashCode does, so equal configs always hash alike.
        return Float.compare(cameraAperture, config.cameraAperture) == 0
                && Float.compare(cameraShutterSpeed, config.cameraShutterSpeed) == 0
                && Float.compare(cameraSensitivity, config.cameraSensitivity) == 0
                && Float.compare(vignetteScale, config.vignetteScale) == 0
                && Float.compare(vignetteOpacity, config.vignetteOpacity) == 0
                && Float.compare(lutColorBlendFactor, config.lutColorBlendFactor) == 0
                && extendBackgroundTexture == config.extendBackgroundTexture;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(cameraAperture) * 31;
        result = (Float.hashCode(cameraShutterSpeed) + result) * 31;
        result = (Float.hashCode(cameraSensitivity) + result) * 31;
        result = (Float.hashCode(vignetteScale) + result) * 31;
        result = (Float.hashCode(vignetteOpacity) + result) * 31;
        result = (Float.hashCode(lutColorBlendFactor) + result) * 31;
        // Blur pass iterations (always 12)
        result = (Integer.hashCode(12) + result) * 31;
        // The boolean is added last, with no further multiply by 31.
        return Boolean.hashCode(extendBackgroundTexture) + result;
    }

    @Override
    public final String toString() {
        return "RenderConfig(cameraAperture=" + cameraAperture + ", cameraShutterSpeed=" + cameraShutterSpeed
                + ", cameraSensitivity=" + cameraSensitivity + ", vignetteScale=" + vignetteScale + ", vignetteOpacity="
                + vignetteOpacity + ", lutColorBlendFactor=" + lutColorBlendFactor
                + ", blurPassIterations=12, extendBackgroundTexture=" + extendBackgroundTexture + ")";
    }
}
