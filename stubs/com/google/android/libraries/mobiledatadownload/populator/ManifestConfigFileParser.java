// Stand-in for MDD's manifest file parser (not served by any registry): reads a binary ManifestConfig proto.
package com.google.android.libraries.mobiledatadownload.populator;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.openers.ReadStreamOpener;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestConfig;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ManifestConfigFileParser {
  public Executor backgroundExecutor;
  public SynchronousFileStorage fileStorage;

  public ListenableFuture<DownloadConfigProto$ManifestConfig> parse(Uri uri) {
    return Futures.submit(() -> {
      try (InputStream in = fileStorage.open(uri, ReadStreamOpener.create())) {
        return (DownloadConfigProto$ManifestConfig) DownloadConfigProto$ManifestConfig.parser().parseFrom(in);
      }
    }, backgroundExecutor);
  }
}
