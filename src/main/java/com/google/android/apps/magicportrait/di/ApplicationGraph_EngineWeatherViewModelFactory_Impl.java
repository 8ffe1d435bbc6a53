package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor;
import com.google.android.apps.magicportrait.service.weather.EngineWeatherViewModel;
import com.google.android.apps.magicportrait.service.weather.EngineWeatherViewModel_Factory;

public final class ApplicationGraph_EngineWeatherViewModelFactory_Impl {
  public EngineWeatherViewModel_Factory delegateFactory;

  /**
   * Passes the interactor straight to the delegate's get, so each create returns whatever that
   * factory builds; the wiring matches the shape view model factory.
   */
  public final EngineWeatherViewModel create(ShapeWeatherEngineInteractor engineInteractor) {
    return delegateFactory.get(engineInteractor);
  }
}
