/*
 * Returns the module's account source Optional, throwing NullPointerException through getClass
 * when that field is null. The context provider runs first, so a null application context throws
 * before the account source is read.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.content.Context;

import com.google.common.base.Optional;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideAccountSourceOptionalFactory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public MainMddLibModule module;

    public final Object get() {
        MainMddLibModule mainMddLibModule = this.module;
        Context context = (Context) this.contextProvider.get();
        Optional accountSource = mainMddLibModule.accountSourceOptional;
        accountSource.getClass();
        return accountSource;
    }
}
