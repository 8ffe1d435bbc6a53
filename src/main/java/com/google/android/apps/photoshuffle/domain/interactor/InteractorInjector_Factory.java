/*
 * Supplies a new InteractorInjector on every get call.
 */
package com.google.android.apps.photoshuffle.domain.interactor;

import com.google.android.apps.magicportrait.di.ApplicationGraph_PhotoShuffleAppliedInteractorFactory_Impl;
import com.google.android.apps.magicportrait.di.ApplicationGraph_PhotoShuffleNewPreviewInteractorFactory_Impl;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InteractorInjector_Factory implements Provider {
  public InstanceFactory appliedInteractorFactoryProvider;

  public InstanceFactory newPreviewInteractorFactoryProvider;

  @Override
  public final Object get() {
    // Both interactor factories are read from their InstanceFactory providers and cast to their
    // generated implementation types. If a provider holds any other type, a ClassCastException is
    // thrown before the injector is created.
    ApplicationGraph_PhotoShuffleAppliedInteractorFactory_Impl appliedInteractorFactory =
        (ApplicationGraph_PhotoShuffleAppliedInteractorFactory_Impl)
            appliedInteractorFactoryProvider.get();
    ApplicationGraph_PhotoShuffleNewPreviewInteractorFactory_Impl newPreviewInteractorFactory =
        (ApplicationGraph_PhotoShuffleNewPreviewInteractorFactory_Impl)
            newPreviewInteractorFactoryProvider.get();
    return new InteractorInjector();
  }
}
