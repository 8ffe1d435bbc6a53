// Stand-in for MDD's main module (not served by any registry): holds the inputs the wiring sets.
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;
import com.google.common.base.Optional;

public final class MainMddLibModule {
  public Optional accountSourceOptional;
  public Optional downloadProgressMonitorOptional;
  public EventLogger eventLogger;
  public Optional experimentationConfigOptional;
  public SynchronousFileStorage fileStorage;
  public Flags flags;
  public Optional instanceId;
  public NetworkUsageMonitor networkUsageMonitor;
  public Optional silentFeedbackOptional;
}
