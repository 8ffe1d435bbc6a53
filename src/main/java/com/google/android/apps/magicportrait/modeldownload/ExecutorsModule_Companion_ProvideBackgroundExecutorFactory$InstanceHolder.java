/*
 * Holds one shared background executor factory, created when this holder class is first
 * initialized.
 */
package com.google.android.apps.magicportrait.modeldownload;

public abstract class ExecutorsModule_Companion_ProvideBackgroundExecutorFactory$InstanceHolder {
    public static final ExecutorsModule_Companion_ProvideBackgroundExecutorFactory INSTANCE = new ExecutorsModule_Companion_ProvideBackgroundExecutorFactory();
}
