/*
 * Holds the app's dependency graph, which is built lazily: the constructor hands this instance to
 * an initializer, and getComponentGraph creates the graph on first access, then returns that same
 * object.
 */
package com.google.android.apps.magicportrait;

import android.app.Application;
import android.content.res.Configuration;

import com.google.android.apps.magicportrait.di.DaggerApplicationGraph$ApplicationGraphImpl;

import java.lang.invoke.VarHandle;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MagicPortraitApplication extends Application {
  public final Lazy componentGraph$delegate;

  public MagicPortraitApplication() {
    ApplicationGraphInitializer initializerFunction0 = new ApplicationGraphInitializer();
    initializerFunction0.magicPortraitApplication = this;
    // Orders the store of this instance into the initializer before the store that publishes the
    // delegate.
    VarHandle.storeStoreFence();
    this.componentGraph$delegate = LazyKt.lazy(initializerFunction0);
  }

  public final DaggerApplicationGraph$ApplicationGraphImpl getComponentGraph() {
    // Kotlin's default lazy runs the initializer once, synchronized, even if several threads call
    // this.
    return (DaggerApplicationGraph$ApplicationGraphImpl) componentGraph$delegate.getValue();
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    new Configuration(this.getResources().getConfiguration());
  }
}
