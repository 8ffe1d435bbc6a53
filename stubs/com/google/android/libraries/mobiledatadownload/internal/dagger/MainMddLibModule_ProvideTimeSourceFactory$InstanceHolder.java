// Stand-in for the holder of MDD's time source provider (not served by any registry).
package com.google.android.libraries.mobiledatadownload.internal.dagger;

public final class MainMddLibModule_ProvideTimeSourceFactory$InstanceHolder {
  public static final MainMddLibModule_ProvideTimeSourceFactory INSTANCE = new MainMddLibModule_ProvideTimeSourceFactory();
}
