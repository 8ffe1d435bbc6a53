/*
 * Holds a single factory instance, created when this holder class is first initialized.
 */
package com.google.android.apps.magicportrait.generateeffect;

public abstract class GenerateEffectNativeWrapper_Factory$InstanceHolder {
  public static final GenerateEffectNativeWrapper_Factory INSTANCE = new GenerateEffectNativeWrapper_Factory();
}
