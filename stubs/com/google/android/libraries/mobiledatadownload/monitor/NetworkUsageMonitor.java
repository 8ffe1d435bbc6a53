// Stand-in for MDD's network usage monitor (not served by any registry): keeps the values the wiring sets.
package com.google.android.libraries.mobiledatadownload.monitor;

import android.content.Context;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import java.util.Map;

public final class NetworkUsageMonitor {
  public Context context;
  public Map fileGroupLoggingStateToOutputMonitor;
  public Object lock;
  public TimeSource timeSource;
  public Map uriToOutputMonitor;
}
