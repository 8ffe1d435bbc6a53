/*
 * Returns the module's network usage monitor, throwing NullPointerException through getClass when
 * it is null, so this dependency is required rather than optional.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideNetworkUsageMonitorFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        NetworkUsageMonitor networkUsageMonitor = this.module.networkUsageMonitor;
        networkUsageMonitor.getClass();
        return networkUsageMonitor;
    }
}
