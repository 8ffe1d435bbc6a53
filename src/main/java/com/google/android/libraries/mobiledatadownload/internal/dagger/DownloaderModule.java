/*
 * Holds the optional delta decoder and the file downloader supplier that the downloader factories
 * return.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class DownloaderModule {
    public Optional deltaDecoderOptional;
    public Supplier fileDownloaderSupplier;
}
