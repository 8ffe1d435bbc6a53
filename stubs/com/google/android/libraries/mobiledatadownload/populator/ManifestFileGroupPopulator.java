// Stand-in for MDD's manifest file group populator (not served by any registry): fetches the manifest that the
// flag names (any URL the file downloader opens), parses it and adds each of its file groups to MDD.
package com.google.android.libraries.mobiledatadownload.populator;

import android.content.Context;
import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl;
import com.google.android.libraries.mobiledatadownload.downloader.offroad.Offroad2FileDownloader;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.logger.FileGroupPopulatorLogger;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestConfig;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestConfig$Entry;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestFileFlag;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ManifestFileGroupPopulator {
  /**
   * Never read in this stub, so a manifest URL of any scheme is fetched; the public populator
   * rejects a manifest URL that is not HTTPS unless this is set.
   */
  public boolean allowsInsecureHttp;
  public Executor backgroundExecutor;
  public Context context;
  public Supplier enabledSupplier;
  public FileGroupPopulatorLogger eventLogger;
  public Supplier fileDownloader;
  public SynchronousFileStorage fileStorage;
  public PropagatedExecutionSequencer futureSerializer;
  public ManifestConfigFileParser manifestConfigParser;
  public Uri manifestDirectoryUri;
  public Supplier manifestFileFlagSupplier;
  public SharedPreferencesManifestFileMetadata manifestFileMetadataStore;
  /**
   * Never read in this stub, so each group goes to MDD just as the manifest has it; the public
   * populator first passes the manifest's groups through this overrider when one is present.
   */
  public Optional overriderOptional;

  public ListenableFuture<Void> refreshFileGroups(MobileDataDownloadImpl mdd) {
    return futureSerializer.submitAsync(() -> {
      if (!(Boolean) enabledSupplier.get()) {
        return Futures.immediateVoidFuture();
      }
      DownloadConfigProto$ManifestFileFlag flag = (DownloadConfigProto$ManifestFileFlag) manifestFileFlagSupplier.get();
      Uri manifestUri = manifestDirectoryUri.buildUpon().appendPath(flag.getManifestId()).build();
      ListenableFuture<Long> fetched =
          ((Offroad2FileDownloader) fileDownloader.get()).startDownloading(flag.getManifestFileUrl(), manifestUri);
      ListenableFuture<DownloadConfigProto$ManifestConfig> parsed =
          Futures.transformAsync(fetched, size -> manifestConfigParser.parse(manifestUri), backgroundExecutor);
      ListenableFuture<Void> refreshed = Futures.transformAsync(parsed, manifest -> {
        List<ListenableFuture<Boolean>> added = new ArrayList<>();
        for (Object entry : manifest.getEntryList()) {
          added.add(mdd.addFileGroup(((DownloadConfigProto$ManifestConfig$Entry) entry).getDataFileGroup()));
        }
        return Futures.whenAllSucceed(added).callAsync(
            () -> manifestFileMetadataStore.upsert(flag.getManifestId(), flag.getManifestFileUrl()), backgroundExecutor);
      }, backgroundExecutor);
      Futures.addCallback(refreshed, new FutureCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
          eventLogger.logRefreshResult(flag.getManifestId(), null);
        }

        @Override
        public void onFailure(Throwable t) {
          eventLogger.logRefreshResult(flag.getManifestId(), t);
        }
      }, MoreExecutors.directExecutor());
      return refreshed;
    }, backgroundExecutor);
  }
}
