/*
 * Provider that returns the module's stored Context; getClass throws NullPointerException when
 * that context is null, so it never returns null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.content.Context;

import dagger.internal.Provider;

public final class ApplicationContextModule_ProvideContextFactory implements Provider {
    public ApplicationContextModule module;

    public final Object get() {
        Context context = this.module.context;
        context.getClass();
        return context;
    }
}
