// Stand-in for MDD's file downloader on the Android downloader (not served by any registry): copies a URL into a
// Uri of the file storage, on the download executor.
package com.google.android.libraries.mobiledatadownload.downloader.offroad;

import android.net.Uri;
import com.google.android.downloader.Downloader;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.integration.downloader.SharedPreferencesDownloadMetadata;
import com.google.android.libraries.mobiledatadownload.file.openers.WriteStreamOpener;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class Offroad2FileDownloader {
  public Downloader downloader;
  public SynchronousFileStorage fileStorage;
  public Executor downloadExecutor;
  public SharedPreferencesDownloadMetadata downloadMetadataStore;
  public ExceptionHandler exceptionHandler;

  /** Downloads url into destination, replacing its content; the future holds the number of bytes. */
  public ListenableFuture<Long> startDownloading(String url, Uri destination) {
    return Futures.submit(() -> {
      // Each download writes the whole file, so no metadata of an earlier partial download stays valid.
      downloadMetadataStore.delete(destination);
      try (OutputStream out = fileStorage.open(destination, WriteStreamOpener.create())) {
        return downloader.transfer(url, out);
      } catch (IOException | RuntimeException e) {
        throw exceptionHandler.mapToDownloadException("Failed to download " + url, e);
      }
    }, downloadExecutor);
  }
}
