// Stand-in for MDD's download manager (not served by any registry): hands the requests to the file group and
// shared file managers.
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import com.google.android.libraries.mobiledatadownload.DownloadListener;
import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;
import com.google.mobiledatadownload.DownloadConfigProto$DataFileGroup;
import java.util.concurrent.Executor;

public final class MobileDataDownloadManager {
  public Context context;
  public EventLogger eventLogger;
  public FileGroupManager fileGroupManager;
  public SharedPreferencesFileGroupsMetadata fileGroupsMetadata;
  public Flags flags;
  public Optional instanceId;
  public SharedPreferencesLoggingState loggingStateStore;
  public Executor sequentialControlExecutor;
  public SharedFileManager sharedFileManager;
  public SharedPreferencesSharedFilesMetadata sharedFilesMetadata;
  public MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback;

  public ListenableFuture<Boolean> addGroupForDownload(DownloadConfigProto$DataFileGroup group) {
    return fileGroupManager.addGroupForDownload(group);
  }

  public ListenableFuture<ClientConfigProto$ClientFileGroup> getFileGroup(String groupName) {
    return fileGroupManager.getDownloadedGroup(groupName);
  }

  public ListenableFuture<ClientConfigProto$ClientFileGroup> downloadFileGroup(String groupName, DownloadListener listener) {
    ListenableFuture<ClientConfigProto$ClientFileGroup> future = fileGroupManager.downloadFileGroup(groupName, listener);
    Futures.addCallback(future, new FutureCallback<ClientConfigProto$ClientFileGroup>() {
      @Override
      public void onSuccess(ClientConfigProto$ClientFileGroup group) {}

      @Override
      public void onFailure(Throwable t) {
        silentFeedback.send(t, "Failed to download file group " + groupName);
      }
    }, sequentialControlExecutor);
    return future;
  }

  public ListenableFuture<Void> clear() {
    return Futures.submit(() -> {
      fileGroupsMetadata.clear();
      sharedFileManager.clear();
      return null;
    }, sequentialControlExecutor);
  }
}
