/*
 * Returns the module's file downloader Supplier without calling it; a null field throws
 * NullPointerException through getClass, so the supplier is never handed out as null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.base.Supplier;

import dagger.internal.Provider;

public final class DownloaderModule_ProvideFileDownloaderSupplierFactory implements Provider {
    public DownloaderModule module;

    public final Object get() {
        Supplier supplier = this.module.fileDownloaderSupplier;
        supplier.getClass();
        return supplier;
    }
}
