/*
 * Builds a new SharedPreferencesSharedFilesMetadata on each get call. It pulls the application
 * context, silent feedback callback, optional instance id and flags from their providers and
 * stores them in the new object's fields. The provider fields must be set before get is called, or
 * the first get throws a NullPointerException.
 */
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;

import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.internal.dagger.ApplicationContextModule_ProvideContextFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.common.base.Optional;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class SharedPreferencesSharedFilesMetadata_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public DoubleCheck flagsProvider;
    public DoubleCheck instanceIdProvider;
    public DoubleCheck silentFeedbackProvider;

    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        MainMddLibModule$$ExternalSyntheticLambda0 mainMddLibModule$$ExternalSyntheticLambda0 = (MainMddLibModule$$ExternalSyntheticLambda0) this.silentFeedbackProvider.get();
        Optional optional = (Optional) this.instanceIdProvider.get();
        Flags flags = (Flags) this.flagsProvider.get();
        SharedPreferencesSharedFilesMetadata sharedPreferencesSharedFilesMetadata = new SharedPreferencesSharedFilesMetadata();
        sharedPreferencesSharedFilesMetadata.context = context;
        sharedPreferencesSharedFilesMetadata.silentFeedback = mainMddLibModule$$ExternalSyntheticLambda0;
        sharedPreferencesSharedFilesMetadata.instanceId = optional;
        sharedPreferencesSharedFilesMetadata.flags = flags;
        // Keeps the four field writes from being reordered after the later stores that publish the
        // returned object, so a thread that sees the object also sees its fields set.
        VarHandle.storeStoreFence();
        return sharedPreferencesSharedFilesMetadata;
    }
}
