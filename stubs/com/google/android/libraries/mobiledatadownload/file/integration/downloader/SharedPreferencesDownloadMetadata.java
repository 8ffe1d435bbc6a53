// Stand-in for MDD's download metadata store (not served by any registry): the metadata of a partial download,
// kept in SharedPreferences per destination Uri; the project's lambda does the reads and removals.
package com.google.android.libraries.mobiledatadownload.file.integration.downloader;

import android.content.SharedPreferences;
import android.net.Uri;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class SharedPreferencesDownloadMetadata {
  public ListeningExecutorService backgroundExecutor;
  public Object lock;
  public SharedPreferences sharedPrefs;

  public static String getKey(Uri uri, SharedPreferencesDownloadMetadata$Key key) {
    return uri + "|" + key.name();
  }

  /** Removes the metadata kept for uri. */
  public ListenableFuture<?> delete(Uri uri) {
    SharedPreferencesDownloadMetadata$$ExternalSyntheticLambda0 removal =
        new SharedPreferencesDownloadMetadata$$ExternalSyntheticLambda0((byte) 0);
    removal.metadata = this;
    removal.uri = uri;
    return backgroundExecutor.submit(removal);
  }
}
