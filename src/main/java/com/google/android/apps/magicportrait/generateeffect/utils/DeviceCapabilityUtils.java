/*
 * Holds one mutable Android Context, read by factories for system feature checks.
 */
package com.google.android.apps.magicportrait.generateeffect.utils;

import android.content.Context;

public final class DeviceCapabilityUtils {

  public Context context;

}
