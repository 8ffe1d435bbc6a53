// Stand-in for MDD's file group manager (not served by any registry): keeps groups through the metadata store
// and downloads the files of a pending group.
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.DownloadListener;
import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.internal.experimentation.NoOpDownloadStageManager;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.ClientConfigProto$ClientFile;
import com.google.mobiledatadownload.ClientConfigProto$ClientFile$Builder;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup$Builder;
import com.google.mobiledatadownload.DownloadConfigProto$DataFile;
import com.google.mobiledatadownload.DownloadConfigProto$DataFileGroup;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public final class FileGroupManager {
  public Context context;
  public NoOpDownloadStageManager downloadStageManager;
  public EventLogger eventLogger;
  public SharedPreferencesFileGroupsMetadata fileGroupsMetadata;
  public SynchronousFileStorage fileStorage;
  public Flags flags;
  public PropagatedExecutionSequencer futureSerializer;
  public Optional instanceId;
  public Executor sequentialControlExecutor;
  public SharedFileManager sharedFileManager;
  public MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback;
  public TimeSource timeSource;

  public ListenableFuture<Boolean> addGroupForDownload(DownloadConfigProto$DataFileGroup group) {
    return Futures.submit(() -> {
      fileGroupsMetadata.writePendingGroup(group);
      return true;
    }, sequentialControlExecutor);
  }

  public ListenableFuture<ClientConfigProto$ClientFileGroup> getDownloadedGroup(String groupName) {
    return Futures.submit(() -> fileGroupsMetadata.readDownloadedGroup(groupName), sequentialControlExecutor);
  }

  /** Downloads every file of the pending group, then keeps the group as downloaded. */
  public ListenableFuture<ClientConfigProto$ClientFileGroup> downloadFileGroup(String groupName, DownloadListener listener) {
    return futureSerializer.submitAsync(() -> {
      DownloadConfigProto$DataFileGroup group = fileGroupsMetadata.readPendingGroup(groupName);
      if (group == null) {
        ClientConfigProto$ClientFileGroup downloaded = fileGroupsMetadata.readDownloadedGroup(groupName);
        if (downloaded == null) {
          throw new IOException("No file group named " + groupName + " was added");
        }
        return Futures.immediateFuture(downloaded);
      }
      AtomicLong downloadedBytes = new AtomicLong();
      List<ListenableFuture<ClientConfigProto$ClientFile>> files = new ArrayList<>();
      for (Object item : group.getFileList()) {
        DownloadConfigProto$DataFile file = (DownloadConfigProto$DataFile) item;
        Uri uri = sharedFileManager.fileUri(groupName, file);
        files.add(Futures.transform(sharedFileManager.download(file, uri), size -> {
          if (listener != null) {
            listener.onProgress(downloadedBytes.addAndGet(size));
          }
          ClientConfigProto$ClientFile$Builder builder = ClientConfigProto$ClientFile.newBuilder();
          builder.setFileId(file.getFileId());
          builder.setFileUri(uri.toString());
          return (ClientConfigProto$ClientFile) builder.build();
        }, sequentialControlExecutor));
      }
      return Futures.transformAsync(Futures.allAsList(files), clientFiles -> {
        ClientConfigProto$ClientFileGroup$Builder builder = ClientConfigProto$ClientFileGroup.newBuilder();
        for (ClientConfigProto$ClientFile clientFile : clientFiles) {
          builder.addFile(clientFile);
        }
        ClientConfigProto$ClientFileGroup downloaded = (ClientConfigProto$ClientFileGroup) builder.build();
        fileGroupsMetadata.writeDownloadedGroup(groupName, downloaded);
        if (listener != null) {
          listener.onComplete(downloaded);
        }
        return Futures.immediateFuture(downloaded);
      }, sequentialControlExecutor);
    }, sequentialControlExecutor);
  }
}
