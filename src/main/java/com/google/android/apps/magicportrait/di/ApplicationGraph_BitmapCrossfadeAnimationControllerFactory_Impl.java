/*
 * Holds a BitmapCrossfadeAnimationController_Factory in a public delegate field and has no methods
 * of its own.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.shape.animation.BitmapCrossfadeAnimationController_Factory;

public final class ApplicationGraph_BitmapCrossfadeAnimationControllerFactory_Impl {
  public BitmapCrossfadeAnimationController_Factory delegateFactory;

}
