/*
 * Six transition kinds: three wake or lock triggers, each in a light and dark variant.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.lightsuite;

/** Transition type. */
public enum LightSuiteTransition$Type {
  WAKE_WITH_POWER_BUTTON_LIGHT,
  WAKE_WITH_POWER_BUTTON_DARK,
  WAKE_WITH_DEVICE_LIFT_LIGHT,
  WAKE_WITH_DEVICE_LIFT_DARK,
  LOCK_UNLOCK_LIGHT,
  LOCK_UNLOCK_DARK;

}
