/*
 * Holds a BitmapPositionAnimationController_Factory in a public delegate field and has no methods.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.shape.animation.BitmapPositionAnimationController_Factory;

public final class ApplicationGraph_BitmapPositionAnimationControllerFactory_Impl {
  public BitmapPositionAnimationController_Factory delegateFactory;

}
