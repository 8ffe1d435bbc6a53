/*
 * Turns a create call that takes a shape/weather engine interactor into a call to the delegate
 * factory's get. That get builds the EngineShapeViewModel, and create returns it as is.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor;
import com.google.android.apps.magicportrait.service.shape.EngineShapeViewModel;
import com.google.android.apps.magicportrait.service.shape.EngineShapeViewModel_Factory;

public final class ApplicationGraph_EngineShapeViewModelFactory_Impl {
  public EngineShapeViewModel_Factory delegateFactory;

  public final EngineShapeViewModel create(ShapeWeatherEngineInteractor engineInteractor) {
    return delegateFactory.get(engineInteractor);
  }
}
