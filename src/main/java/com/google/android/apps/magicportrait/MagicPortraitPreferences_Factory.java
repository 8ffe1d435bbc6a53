/*
 * Dagger provider that builds a new MagicPortraitPreferences on each get() call, setting its
 * context from the injected context provider.
 */
package com.google.android.apps.magicportrait;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MagicPortraitPreferences_Factory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        MagicPortraitPreferences preferences = new MagicPortraitPreferences();
        preferences.context = context;
        // The fence keeps the context write from being reordered after the object is handed out.
        VarHandle.storeStoreFence();
        return preferences;
    }
}
