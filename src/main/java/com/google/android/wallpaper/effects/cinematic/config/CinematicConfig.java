/*
 * Groups the animation, render and light-suite sub-configurations into one value with public
 * mutable fields. Equality, hashing and the string form are all built from those three parts.
 */
package com.google.android.wallpaper.effects.cinematic.config;

import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.config.LightSuiteConfig;

import java.util.Arrays;

/** Top level configuration for Cinematic. */
public final class CinematicConfig {
    public AnimationConfig animationConfig;
    public RenderConfig renderConfig;
    public LightSuiteConfig lightSuiteConfig;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument fails this instanceof check, so it returns false.
        if (!(o instanceof CinematicConfig)) {
            return false;
        }
        CinematicConfig that = (CinematicConfig) o;
        // Every field on both objects must be non-null, or a NullPointerException is thrown.
        return animationConfig.equals(that.animationConfig)
                && renderConfig.equals(that.renderConfig)
                && lightSuiteConfig.equals(that.lightSuiteConfig);
    }

    @Override
    public int hashCode() {
        // Combines the parts with multiplier 31. With part hashes a, b and c, the result is
        // 31*(31*a+b)+c, and int overflow wraps silently.
        int result = animationConfig.hashCode();
        result = 31 * result + renderConfig.hashCode();
        // Hashes the light suite by the deep contents of its transitions array, including nested
        // arrays, rather than by the config's own hashCode.
        result = 31 * result + Arrays.deepHashCode(lightSuiteConfig.transitions);
        return result;
    }

    @Override
    public String toString() {
        return "CinematicConfig(animationConfig="
                + animationConfig
                + ", renderConfig="
                + renderConfig
                + ", lightSuiteConfig="
                + lightSuiteConfig
                + ")";
    }
}
