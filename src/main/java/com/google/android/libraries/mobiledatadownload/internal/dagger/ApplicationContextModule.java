/*
 * Holds the application Context that the context factory hands out.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.content.Context;

public final class ApplicationContextModule {
    public Context context;
}
