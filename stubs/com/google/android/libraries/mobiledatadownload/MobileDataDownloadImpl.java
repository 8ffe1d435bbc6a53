// Stand-in for MobileDataDownload (not served by any registry): a small working replacement. File groups added
// from the manifest are kept as pending; downloadFileGroup fetches their files into the app's files dir, checks
// them and keeps the group as downloaded; getFileGroup hands back the downloaded group.
package com.google.android.libraries.mobiledatadownload;

import android.content.Context;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.internal.MobileDataDownloadManager;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.internal.util.DownloadFutureMap;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;
import com.google.mobiledatadownload.DownloadConfigProto$DataFileGroup;
import java.util.concurrent.Executor;

public final class MobileDataDownloadImpl {
  public Context context;
  public MobileDataDownloadImpl$$ExternalSyntheticLambda9 customFileGroupValidator;
  public DownloadFutureMap downloadFutureMap;
  public Optional downloadMonitorOptional;
  public EventLogger eventLogger;
  public SynchronousFileStorage fileStorage;
  public DownloadFutureMap foregroundDownloadFutureMap;
  public PropagatedExecutionSequencer futureSerializer;
  public MobileDataDownloadManager mobileDataDownloadManager;
  public Executor sequentialControlExecutor;
  public TimeSource timeSource;

  /** Adds group as pending, replacing an earlier pending group of that name; true when it was added. */
  public ListenableFuture<Boolean> addFileGroup(DownloadConfigProto$DataFileGroup group) {
    return futureSerializer.submitAsync(
        () -> Futures.transformAsync(
            customFileGroupValidator.apply(group),
            valid -> valid ? mobileDataDownloadManager.addGroupForDownload(group) : Futures.immediateFuture(false),
            sequentialControlExecutor),
        sequentialControlExecutor);
  }

  /** The downloaded group of that name, or null when none was downloaded. */
  public ListenableFuture<ClientConfigProto$ClientFileGroup> getFileGroup(AutoValue_GetFileGroupRequest request) {
    return mobileDataDownloadManager.getFileGroup(request.groupName);
  }

  /** Downloads the pending group of that name; a second call while it runs gets the same future. */
  public ListenableFuture<ClientConfigProto$ClientFileGroup> downloadFileGroup(AutoValue_DownloadFileGroupRequest request) {
    synchronized (downloadFutureMap) {
      ListenableFuture<ClientConfigProto$ClientFileGroup> future =
          (ListenableFuture<ClientConfigProto$ClientFileGroup>) downloadFutureMap.get(request.groupName);
      if (future == null) {
        future = mobileDataDownloadManager.downloadFileGroup(request.groupName, request.listenerOptional.orNull());
        downloadFutureMap.add(request.groupName, future);
      }
      return future;
    }
  }

  /** Forgets every file group and deletes the downloaded files. */
  public ListenableFuture<Void> clear() {
    return futureSerializer.submitAsync(() -> mobileDataDownloadManager.clear(), sequentialControlExecutor);
  }
}
