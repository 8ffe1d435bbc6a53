/*
 * Immutable value pairing two accelerator flags, with equality, hashing and text based on both
 * flags.
 */
package com.google.android.apps.magicportrait.generateeffect.utils;

public final class DeviceCapabilityUtils$AcceleratorConfig {

  public final boolean runOnGPU;
  public final boolean runOnTPU;

  public DeviceCapabilityUtils$AcceleratorConfig(boolean runOnGPU, boolean runOnTPU) {
    this.runOnGPU = runOnGPU;
    this.runOnTPU = runOnTPU;
  }

  @Override
  public final boolean equals(Object other) {
    // The same reference is equal at once; otherwise the other must be this type and match on both
    // flags.
    if (this != other) {
      if (other instanceof DeviceCapabilityUtils$AcceleratorConfig) {
        DeviceCapabilityUtils$AcceleratorConfig acceleratorConfig = (DeviceCapabilityUtils$AcceleratorConfig)other;
        if (runOnGPU != acceleratorConfig.runOnGPU) {
          return false;
        }
        if (runOnTPU == acceleratorConfig.runOnTPU) return true;
        return false;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: GPU true, TPU false gives 1231*31 + 1237 = 39398.
    return Boolean.hashCode(runOnTPU) + ((Boolean.hashCode(runOnGPU))*31);
  }

  @Override
  public final String toString() {
    return "AcceleratorConfig(runOnGPU=" + runOnGPU + ", runOnTPU=" + runOnTPU + ")";
  }

}
