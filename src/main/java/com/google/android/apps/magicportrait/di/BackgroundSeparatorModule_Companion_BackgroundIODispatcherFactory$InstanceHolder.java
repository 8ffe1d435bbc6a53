/*
 * Keeps one shared IO dispatcher factory in a static field, created when this holder class
 * initializes.
 */
package com.google.android.apps.magicportrait.di;

public abstract class BackgroundSeparatorModule_Companion_BackgroundIODispatcherFactory$InstanceHolder {
    public static final BackgroundSeparatorModule_Companion_BackgroundIODispatcherFactory INSTANCE = new BackgroundSeparatorModule_Companion_BackgroundIODispatcherFactory();
}
