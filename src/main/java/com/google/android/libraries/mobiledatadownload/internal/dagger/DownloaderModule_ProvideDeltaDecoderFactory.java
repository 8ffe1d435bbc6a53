/*
 * Returns the module's delta decoder Optional unchanged; getClass throws NullPointerException if
 * the field is null, so the result is never null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.base.Optional;

import dagger.internal.Provider;

public final class DownloaderModule_ProvideDeltaDecoderFactory implements Provider {
    public DownloaderModule module;

    public final Object get() {
        Optional optional = this.module.deltaDecoderOptional;
        optional.getClass();
        return optional;
    }
}
