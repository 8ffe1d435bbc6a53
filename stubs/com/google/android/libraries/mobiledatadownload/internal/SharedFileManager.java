// Stand-in for MDD's shared file manager (not served by any registry): places the files of a group under the
// app's files dir and downloads them.
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidUri;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidUri$Builder;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.internal.downloader.MddFileDownloader;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.DownloadConfigProto$DataFile;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class SharedFileManager {
  public Context context;
  public Optional deltaDecoderOptional;
  public Optional downloadMonitorOptional;
  public EventLogger eventLogger;
  public MddFileDownloader fileDownloader;
  public SharedPreferencesFileGroupsMetadata fileGroupsMetadata;
  public SynchronousFileStorage fileStorage;
  public Flags flags;
  public Optional instanceId;
  public Executor sequentialControlExecutor;
  public SharedPreferencesSharedFilesMetadata sharedFilesMetadata;
  public MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback;

  /** The Uri of the local copy of a file of a group. */
  public Uri fileUri(String groupName, DownloadConfigProto$DataFile file) {
    AndroidUri$Builder builder = AndroidUri.builder(context).setModule("datadownload");
    builder.relativePath = "public/" + groupName + "/" + file.getFileId();
    return builder.build();
  }

  /** Downloads file into uri and checks it; the future holds its size. */
  public ListenableFuture<Long> download(DownloadConfigProto$DataFile file, Uri uri) {
    return fileDownloader.startDownloading(file, uri);
  }

  /** Deletes every downloaded file. */
  public void clear() throws IOException {
    fileStorage.deleteRecursively(AndroidUri.builder(context).setModule("datadownload").build());
  }
}
