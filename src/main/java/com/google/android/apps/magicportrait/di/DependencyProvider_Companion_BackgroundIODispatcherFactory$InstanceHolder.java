/*
 * Stores one static IO dispatcher factory, created when the holder class initializes.
 */
package com.google.android.apps.magicportrait.di;

public abstract class DependencyProvider_Companion_BackgroundIODispatcherFactory$InstanceHolder {
    public static final DependencyProvider_Companion_BackgroundIODispatcherFactory INSTANCE = new DependencyProvider_Companion_BackgroundIODispatcherFactory();
}
