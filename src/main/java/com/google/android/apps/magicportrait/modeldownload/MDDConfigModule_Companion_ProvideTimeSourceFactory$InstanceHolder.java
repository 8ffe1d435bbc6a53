/*
 * Holds one shared ProvideTimeSourceFactory, created when this holder class is first initialized.
 */
package com.google.android.apps.magicportrait.modeldownload;

public abstract class MDDConfigModule_Companion_ProvideTimeSourceFactory$InstanceHolder {
  public static final MDDConfigModule_Companion_ProvideTimeSourceFactory INSTANCE = new MDDConfigModule_Companion_ProvideTimeSourceFactory();
}
