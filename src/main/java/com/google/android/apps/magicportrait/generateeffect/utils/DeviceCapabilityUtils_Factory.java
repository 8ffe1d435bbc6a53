/*
 * Builds a new DeviceCapabilityUtils on every get call and fills its context field from the
 * Context the instance factory supplies.
 */
package com.google.android.apps.magicportrait.generateeffect.utils;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class DeviceCapabilityUtils_Factory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        // Fails with NullPointerException here if the provider yields null.
        context.getClass();
        DeviceCapabilityUtils utils = new DeviceCapabilityUtils();
        utils.context = context;
        VarHandle.storeStoreFence();
        return utils;
    }
}
