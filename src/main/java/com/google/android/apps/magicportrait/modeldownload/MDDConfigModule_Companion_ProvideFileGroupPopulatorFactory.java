/*
 * Builds a manifest file group populator that learns which model files to fetch from a manifest
 * URL. The URL is read once from a device config flag into a manifest file flag, and both that
 * flag and the file downloader reach the populator through suppliers. A config parser shares the
 * injected file storage and background executor, and manifest metadata comes from a scoped store.
 * The populator also gets an app-private manifest directory, an execution sequencer, a logger and
 * an enabled supplier.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.content.Context;
import android.provider.DeviceConfig;

import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidUri;
import com.google.android.libraries.mobiledatadownload.file.backends.AndroidUri$Builder;
import com.google.android.libraries.mobiledatadownload.logger.FileGroupPopulatorLogger;
import com.google.android.libraries.mobiledatadownload.populator.ManifestConfigFileParser;
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator;
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator$Builder$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.populator.SharedPreferencesManifestFileMetadata;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestFileFlag;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestFileFlag$Builder;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

public final class MDDConfigModule_Companion_ProvideFileGroupPopulatorFactory implements Provider {

  public InstanceFactory contextProvider;
  public Provider fileStorageProvider;
  public Provider fileDownloaderProvider;
  public DoubleCheck manifestMetadataStoreProvider;
  public Provider backgroundExecutorProvider;

  @Override
  public final Object get() {
    Context context = (Context)contextProvider.get();

    Provider provider = fileStorageProvider;
    Provider provider2 = fileDownloaderProvider;
    DoubleCheck doubleCheck = manifestMetadataStoreProvider;
    Provider provider3 = backgroundExecutorProvider;
    provider.getClass();
    provider2.getClass();
    provider3.getClass();
    DownloadConfigProto$ManifestFileFlag$Builder builder = DownloadConfigProto$ManifestFileFlag.newBuilder();
    builder.setManifestId();
    // DeviceConfig lets the models manifest URL be overridden under the magic_portrait_android
    // namespace; when unset, the built-in default URL is used.
    String string = DeviceConfig.getString("magic_portrait_android", "DownloadConfigFeature__models_manifest_file_url", "https://www.gstatic.com/mdi-serving/wallpapereffects-models/14215/152488992fb62c5247efe75168f9a18eb859a862");
    builder.setManifestFileUrl(string);
    // The flag is built here, once per call of get, so a later change to the device config is not
    // seen by this populator.
    DownloadConfigProto$ManifestFileFlag manifestFileFlag = (DownloadConfigProto$ManifestFileFlag)builder.build();
    // Storage and executor are fetched again for the populator below; whether these are the same
    // instances depends on the providers' scoping.
    SynchronousFileStorage parserFileStorage = (SynchronousFileStorage)provider.get();
    Executor parserBackgroundExecutor = (Executor)provider3.get();
    ManifestConfigFileParser parser = new ManifestConfigFileParser();
    parser.fileStorage = parserFileStorage;
    parser.backgroundExecutor = parserBackgroundExecutor;
    VarHandle.storeStoreFence();
    Optional absent = Optional.absent();
    ManifestFileGroupPopulator$Builder$$ExternalSyntheticLambda0 enabledSupplier = new ManifestFileGroupPopulator$Builder$$ExternalSyntheticLambda0();
    Context content = context.getApplicationContext();
    Executor backgroundExecutor = (Executor)provider3.get();

    // Supplier mode 1 calls the file downloader provider on each get, so the downloader is only
    // requested when the populator asks for it.
    MDDConfigModule$Companion$provideMDD$1 fileDownloaderSupplier = new MDDConfigModule$Companion$provideMDD$1((byte) 1);
    fileDownloaderSupplier.$fileDownloaderProvider = provider2;
    VarHandle.storeStoreFence();

    SynchronousFileStorage synchronousFileStorage = (SynchronousFileStorage)provider.get();

    // Mode 2 simply hands back the stored flag built above.
    MDDConfigModule$Companion$provideMDD$1 manifestFileFlagSupplier = new MDDConfigModule$Companion$provideMDD$1((byte) 2);
    manifestFileFlagSupplier.$fileDownloaderProvider = manifestFileFlag;
    VarHandle.storeStoreFence();

    SharedPreferencesManifestFileMetadata sharedPreferencesManifestFileMetadata = (SharedPreferencesManifestFileMetadata)doubleCheck.get();
    // These checks throw NullPointerException before the populator is created if the context,
    // storage, executor or metadata store is null.
    content.getClass();
    synchronousFileStorage.getClass();
    backgroundExecutor.getClass();
    sharedPreferencesManifestFileMetadata.getClass();
    ManifestFileGroupPopulator manifestFileGroupPopulator = new ManifestFileGroupPopulator();
    manifestFileGroupPopulator.futureSerializer = PropagatedExecutionSequencer.create();
    manifestFileGroupPopulator.allowsInsecureHttp = false;
    manifestFileGroupPopulator.context = content;
    absent.getClass();

    // Manifests are stored under the app's datadownload path in the datadownloadmanifest module,
    // built from the application context.
    AndroidUri$Builder builder3 = AndroidUri.builder(content);
    builder3.setModule("datadownloadmanifest");
    builder3.relativePath = "datadownload";
    manifestFileGroupPopulator.manifestDirectoryUri = builder3.build();
    manifestFileGroupPopulator.manifestFileFlagSupplier = manifestFileFlagSupplier;
    manifestFileGroupPopulator.fileDownloader = fileDownloaderSupplier;
    manifestFileGroupPopulator.manifestConfigParser = parser;
    manifestFileGroupPopulator.fileStorage = synchronousFileStorage;
    manifestFileGroupPopulator.backgroundExecutor = backgroundExecutor;
    manifestFileGroupPopulator.overriderOptional = absent;

    FileGroupPopulatorLogger logger = new FileGroupPopulatorLogger();
    // The fence publishes the logger's construction before it is stored in the populator.
    VarHandle.storeStoreFence();
    manifestFileGroupPopulator.eventLogger = logger;
    manifestFileGroupPopulator.manifestFileMetadataStore = sharedPreferencesManifestFileMetadata;
    manifestFileGroupPopulator.enabledSupplier = enabledSupplier;
    // A final fence keeps every field write above ordered before the returned reference is
    // published.
    VarHandle.storeStoreFence();
    return manifestFileGroupPopulator;

  }
}
