/*
 * Dagger provider that creates a RecentWallpapersHelper on each get() call, sets its context, and
 * fences the write before returning.
 */
package com.google.android.apps.magicportrait.assets;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class RecentWallpapersHelper_Factory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        RecentWallpapersHelper helper = new RecentWallpapersHelper();
        helper.context = context;
        VarHandle.storeStoreFence();
        return helper;
    }
}
