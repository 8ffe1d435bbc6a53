/*
 * Dagger provider that builds a new MagicPortraitSettings on each get() call, assigning the
 * provided context before a store fence publishes it.
 */
package com.google.android.apps.magicportrait;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MagicPortraitSettings_Factory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        MagicPortraitSettings settings = new MagicPortraitSettings();
        settings.context = context;
        VarHandle.storeStoreFence();
        return settings;
    }
}
