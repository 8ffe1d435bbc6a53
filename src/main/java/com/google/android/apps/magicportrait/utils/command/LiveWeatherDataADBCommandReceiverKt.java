/*
 * Declares an abstract holder with a single constant field equal to zero.
 */
package com.google.android.apps.magicportrait.utils.command;

public abstract class LiveWeatherDataADBCommandReceiverKt {
  public static final /* synthetic */ int initialized = 0;
}
