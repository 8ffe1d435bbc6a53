// Stand-in for MDD's file downloader (not served by any registry): downloads a DataFile with the file downloader
// the supplier gives, then checks its byte size and its checksum (SHA-1 by default, SHA-256, or none, as the
// DataFile's checksum type says); a file that fails the check is deleted.
package com.google.android.libraries.mobiledatadownload.internal.downloader;

import android.content.Context;
import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.downloader.offroad.Offroad2FileDownloader;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.openers.ReadStreamOpener;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState;
import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.hash.Funnels;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.google.common.io.ByteStreams;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mobiledatadownload.DownloadConfigProto$DataFile;
import com.google.mobiledatadownload.DownloadConfigProto$DataFile$ChecksumType;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class MddFileDownloader {
  private final Context context;
  private final Supplier fileDownloaderSupplier;
  private final SynchronousFileStorage fileStorage;
  private final NetworkUsageMonitor networkUsageMonitor;
  private final Optional downloadMonitorOptional;
  private final SharedPreferencesLoggingState loggingState;
  private final Executor sequentialControlExecutor;
  private final Flags flags;

  public MddFileDownloader(Context context, Supplier fileDownloaderSupplier, SynchronousFileStorage fileStorage,
      NetworkUsageMonitor networkUsageMonitor, Optional downloadMonitorOptional,
      SharedPreferencesLoggingState loggingState, Executor sequentialControlExecutor, Flags flags) {
    this.context = context;
    this.fileDownloaderSupplier = fileDownloaderSupplier;
    this.fileStorage = fileStorage;
    this.networkUsageMonitor = networkUsageMonitor;
    this.downloadMonitorOptional = downloadMonitorOptional;
    this.loggingState = loggingState;
    this.sequentialControlExecutor = sequentialControlExecutor;
    this.flags = flags;
  }

  /** Downloads file into destination and checks it; the future holds its size. */
  public ListenableFuture<Long> startDownloading(DownloadConfigProto$DataFile file, Uri destination) {
    Offroad2FileDownloader downloader = (Offroad2FileDownloader) fileDownloaderSupplier.get();
    return Futures.transformAsync(downloader.startDownloading(file.getUrlToDownload(), destination), size -> {
      try {
        check(file, destination, size);
      } catch (IOException e) {
        fileStorage.deleteRecursively(destination);
        throw e;
      }
      return Futures.immediateFuture(size);
    }, sequentialControlExecutor);
  }

  private void check(DownloadConfigProto$DataFile file, Uri destination, long size) throws IOException {
    if (file.getByteSize() > 0 && size != file.getByteSize()) {
      throw new IOException("File " + file.getFileId() + " has " + size + " bytes, not " + file.getByteSize());
    }
    HashFunction hashFunction;
    if (file.getChecksumTypeValue() == DownloadConfigProto$DataFile$ChecksumType.NONE.getNumber()) {
      return;
    } else if (file.getChecksumTypeValue() == DownloadConfigProto$DataFile$ChecksumType.SHA256.getNumber()) {
      hashFunction = Hashing.sha256();
    } else {
      hashFunction = Hashing.sha1();
    }
    Hasher hasher = hashFunction.newHasher();
    try (InputStream in = fileStorage.open(destination, ReadStreamOpener.create())) {
      ByteStreams.copy(in, Funnels.asOutputStream(hasher));
    }
    String checksum = hasher.hash().toString();
    if (!checksum.equalsIgnoreCase(file.getChecksum())) {
      throw new IOException("File " + file.getFileId() + " has the checksum " + checksum + ", not " + file.getChecksum());
    }
  }
}
