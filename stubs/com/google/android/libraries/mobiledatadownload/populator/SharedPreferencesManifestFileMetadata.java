// Stand-in for MDD's manifest file metadata store (not served by any registry): keeps, per manifest id, the URL
// of the last manifest whose file groups were added.
package com.google.android.libraries.mobiledatadownload.populator;

import android.content.SharedPreferences;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class SharedPreferencesManifestFileMetadata {
  public Executor backgroundExecutor;
  public Object lock;
  public Supplier sharedPrefs;

  public ListenableFuture<Void> upsert(String manifestId, String manifestFileUrl) {
    return Futures.submit(() -> {
      synchronized (lock) {
        if (!((SharedPreferences) sharedPrefs.get()).edit().putString(manifestId, manifestFileUrl).commit()) {
          throw new IOException("Failed to commit");
        }
      }
      return null;
    }, backgroundExecutor);
  }
}
