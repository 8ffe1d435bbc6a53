/*
 * Builds a SynchronousFileStorage from the application context. It creates an AndroidFileBackend
 * that wraps a JavaFileBackend, then registers it and a second, plain JavaFileBackend by name in
 * the storage's backend map, leaving the transform map and monitor list empty. Each get() call
 * builds a new storage.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidFileBackend;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidFileBackend$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.file.backends.JavaFileBackend;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.collections.EmptyList;

public final class MDDConfigModule_Companion_ProvideFileStorageFactory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        // The backend keeps the application context, not whichever context the provider returns.
        Context context = ((Context) this.contextProvider.get()).getApplicationContext();
        AndroidFileBackend androidFileBackend = new AndroidFileBackend();
        androidFileBackend.lock = new Object();
        androidFileBackend.backend = new JavaFileBackend();
        androidFileBackend.context = context;
        androidFileBackend.directBootChecker = new AndroidFileBackend$$ExternalSyntheticLambda0();
        // Orders the field writes above before any later store that publishes the backend, so a
        // thread that sees the backend also sees its fields.
        VarHandle.storeStoreFence();
        // The Android backend is registered first, so if both report the same name, the plain
        // backend's put is the one that throws.
        List backendList = CollectionsKt.listOf(new Backend[]{androidFileBackend, new JavaFileBackend()});
        EmptyList emptyList = EmptyList.INSTANCE;
        SynchronousFileStorage synchronousFileStorage = new SynchronousFileStorage();
        synchronousFileStorage.backends = new HashMap<>();
        synchronousFileStorage.transforms = new HashMap<>();
        synchronousFileStorage.monitors = new ArrayList<>();
        // Register each backend under its name; duplicate names are rejected
        for (Backend backend : (List<Backend>) backendList) {
            // TextUtils.isEmpty treats null and an empty name alike, so such a backend is skipped
            // with a warning instead of failing.
            if (TextUtils.isEmpty(backend.name())) {
                Log.w("MobStore.FileStorage", "Cannot register backend, name empty");
                continue;
            }
            // put replaces the entry before the check runs, so on a duplicate name the map already
            // holds the new backend when the exception is thrown.
            Backend previous = synchronousFileStorage.backends.put(backend.name(), backend);
            if (previous != null) {
                String message = "Cannot override Backend " + previous.getClass().getCanonicalName() + " with "
                        + backend.getClass().getCanonicalName();
                throw new IllegalArgumentException(message);
            }
        }
        emptyList.getClass();
        EmptyIterator iterator = EmptyIterator.INSTANCE;
        // The list is empty, so no monitors are added.
        synchronousFileStorage.monitors.addAll(emptyList);
        // Fences the storage's field writes before the object is returned to the caller.
        VarHandle.storeStoreFence();
        return synchronousFileStorage;
    }
}
