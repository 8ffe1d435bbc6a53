/*
 * Dagger provider whose get() builds a new BackgroundSeparatorPreferences each call and fills its
 * context field from contextProvider, which must be set before get() is called.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class BackgroundSeparatorPreferences_Factory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        BackgroundSeparatorPreferences preferences = new BackgroundSeparatorPreferences();
        preferences.context = context;
        // Orders the context store before the store that shares the new object, so another thread
        // sees the field already set.
        VarHandle.storeStoreFence();
        return preferences;
    }
}
