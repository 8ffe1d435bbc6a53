package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor_Factory;

/**
 * The engine's engineInteractorFactory field receives this wrapper, not the delegate itself.
 */
public final class ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl {
    public ShapeWeatherEngineInteractor_Factory delegateFactory;
}
