/*
 * Gets the ContentResolver from the context held by the injected instance factory, throwing
 * NullPointerException if the context or the resolver is null.
 */
package com.google.android.apps.magicportrait.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DependencyProvider_Companion_ContentResolverFactory implements Provider {
    /**
     * get reads this on every call, so it must be set before first use.
     */
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(context);
        ContentResolver contentResolver = context.getContentResolver();
        Objects.requireNonNull(contentResolver);
        return contentResolver;
    }
}
