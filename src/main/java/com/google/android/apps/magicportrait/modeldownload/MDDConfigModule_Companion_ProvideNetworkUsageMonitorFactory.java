/*
 * Dagger provider that builds a NetworkUsageMonitor from the context and time source its two
 * provider fields return. Both fields must be assigned before get() is called, or get() throws
 * NullPointerException.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.content.Context;

import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.HashMap;

public final class MDDConfigModule_Companion_ProvideNetworkUsageMonitorFactory implements Provider {
  public InstanceFactory contextProvider;
  public DoubleCheck timeSourceProvider;

  public MDDConfigModule_Companion_ProvideNetworkUsageMonitorFactory() {
  }

  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    TimeSource timeSource = (TimeSource) this.timeSourceProvider.get();
    NetworkUsageMonitor monitor = new NetworkUsageMonitor();
    // Each get() call creates a new monitor with its own lock object and two empty maps, so
    // separate calls share no map state. Only the context and the time source, which comes from a
    // caching DoubleCheck, can be shared.
    monitor.lock = new Object();
    monitor.fileGroupLoggingStateToOutputMonitor = new HashMap<>();
    monitor.uriToOutputMonitor = new HashMap<>();
    monitor.context = context;
    monitor.timeSource = timeSource;
    return monitor;
  }
}
