// Stand-in for MDD's download progress monitor (not served by any registry): keeps the values the wiring sets.
package com.google.android.libraries.mobiledatadownload.monitor;

import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.lite.SingleFileDownloadProgressMonitor;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DownloadProgressMonitor implements SingleFileDownloadProgressMonitor {
  public Map fileGroupToByteCountingOutputMonitor;
  public com.google.android.libraries.mobiledatadownload.lite.DownloadProgressMonitor liteDownloadProgressMonitor;
  public Executor sequentialControlExecutor;
  public TimeSource timeSource;
  public Map uriToFileGroup;
}
