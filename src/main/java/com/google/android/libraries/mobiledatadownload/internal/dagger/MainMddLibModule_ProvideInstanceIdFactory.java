/*
 * Returns the module's instance id Optional; getClass throws NullPointerException if the field is
 * null, so an absent id must be Optional.absent rather than null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.base.Optional;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideInstanceIdFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        Optional instanceId = this.module.instanceId;
        instanceId.getClass();
        return instanceId;
    }
}
