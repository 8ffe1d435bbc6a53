/*
 * Mutable holder for an array of light suite transitions; its equality and hash follow the array's
 * contents rather than the array's identity.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.config;

import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.LightSuiteTransition;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class LightSuiteConfig {
  public LightSuiteTransition[] transitions;

  public String toString() {
    return "LightSuiteConfig(transitions=" + Arrays.toString(this.transitions) + ")";
  }

  public int hashCode() {
    // A deep hash makes arrays with equal content hash alike, in step with the contentDeepEquals
    // check in equals; a null array hashes to 0.
    return Arrays.deepHashCode(this.transitions);
  }

  public boolean equals(Object other) {
    if (this != other) {
      Class<?> otherClass = other != null ? other.getClass() : null;
      // Requires exactly the same class, so null or any other type, subclasses included, returns
      // false.
      if (LightSuiteConfig.class.equals(otherClass)) {
        if (ArraysKt.contentDeepEquals(this.transitions, ((LightSuiteConfig) other).transitions)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
