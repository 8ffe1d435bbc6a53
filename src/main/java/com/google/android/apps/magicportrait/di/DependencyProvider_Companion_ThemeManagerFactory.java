/*
 * Supplies the ThemeManager system service on each get call by asking the context from
 * contextProvider for it.
 */
package com.google.android.apps.magicportrait.di;

import android.app.ThemeManager;
import android.content.Context;

import java.util.Objects;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_ThemeManagerFactory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // A null context stops here with a NullPointerException before getSystemService is called.
        Objects.requireNonNull(context);
        return context.getSystemService(ThemeManager.class);
    }
}
