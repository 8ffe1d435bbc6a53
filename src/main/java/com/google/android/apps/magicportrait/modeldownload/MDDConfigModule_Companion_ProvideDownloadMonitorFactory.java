/*
 * Builds a download progress monitor backed by a fresh single-thread executor, empty URI and
 * file-group maps, and the injected time source, then attaches a lite monitor with its own empty
 * byte-counter map.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.monitor.DownloadProgressMonitor;
import com.google.common.util.concurrent.MoreExecutors;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MDDConfigModule_Companion_ProvideDownloadMonitorFactory implements Provider {

  public Provider timeSourceProvider;

  @Override
  public final Object get() {
    Provider provider = timeSourceProvider;
    // Throws NullPointerException if the time source provider field was never set.
    provider.getClass();
    Object object = provider.get();

    TimeSource timeSource = (TimeSource)object;

    ExecutorService executorService = Executors.newSingleThreadExecutor();
    DownloadProgressMonitor downloadProgressMonitor = new DownloadProgressMonitor();

    HashMap hashMap = new HashMap();
    downloadProgressMonitor.uriToFileGroup = hashMap;

    HashMap hashMap2 = new HashMap();
    downloadProgressMonitor.fileGroupToByteCountingOutputMonitor = hashMap2;

    downloadProgressMonitor.timeSource = timeSource;

    // Wrapping the single-thread executor in a sequential executor runs control tasks one at a
    // time, in submission order.
    downloadProgressMonitor.sequentialControlExecutor = MoreExecutors.newSequentialExecutor(executorService);

    com.google.android.libraries.mobiledatadownload.lite.DownloadProgressMonitor downloadProgressMonitor2 = new com.google.android.libraries.mobiledatadownload.lite.DownloadProgressMonitor();
    HashMap hashMap4 = new HashMap();
    downloadProgressMonitor2.uriToDownloadedBytesCounter = hashMap4;
    MoreExecutors.newSequentialExecutor(executorService);
    VarHandle.storeStoreFence();
    // The fence before this write publishes the lite monitor's map before the monitor points to
    // it.
    downloadProgressMonitor.liteDownloadProgressMonitor = downloadProgressMonitor2;
    VarHandle.storeStoreFence();
    return downloadProgressMonitor;
  }
}
