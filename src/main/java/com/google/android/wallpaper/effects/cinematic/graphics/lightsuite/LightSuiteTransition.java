/*
 * Immutable value pairing a transition type with its wake and sleep paths; equality, hashing and
 * the text form are all built from these three fields.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.lightsuite;

public final class LightSuiteTransition {
  public final LightSuiteTransition$Type type;
  public final String transitionWakePath;

  public final String transitionSleepPath;

  public LightSuiteTransition(
      LightSuiteTransition$Type type, String transitionWakePath, String transitionSleepPath) {
    this.type = type;
    this.transitionWakePath = transitionWakePath;
    this.transitionSleepPath = transitionSleepPath;
  }

  public String toString() {
    return "LightSuiteTransition(type="
         + this.type
         + ", transitionWakePath="
         + this.transitionWakePath
         + ", transitionSleepPath="
         + this.transitionSleepPath
         + ")";
  }

  /**
   * Combines the three field hashes with the usual 31 multiplier. The type and both paths must be
   * non-null here, or a NullPointerException follows.
   */
  public int hashCode() {
    int result = this.type.hashCode();
    result = 31 * result + this.transitionWakePath.hashCode();
    return 31 * result + this.transitionSleepPath.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LightSuiteTransition)) return false;
    LightSuiteTransition transition = (LightSuiteTransition) o;
    // The type is compared by reference and the paths by string content, which matches the fields
    // used in hashCode.
    return this.type == transition.type
        && this.transitionWakePath.equals(transition.transitionWakePath)
        && this.transitionSleepPath.equals(transition.transitionSleepPath);
  }
}
