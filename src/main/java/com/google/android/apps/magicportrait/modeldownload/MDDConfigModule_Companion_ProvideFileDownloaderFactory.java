/*
 * Assembles an Offroad2 file downloader in three stages. First it registers a platform URL engine
 * for https in a map, running its requests on the blocking executor; then it builds a Downloader
 * around an immutable copy of that map, the same executor for callbacks, a logger and a
 * connectivity handler, with a limit of four concurrent downloads; finally it wraps that
 * downloader with file storage, the background executor, download metadata and an exception
 * handler. Fences separate the stages so each object's fields are written before another object
 * refers to it.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.android.downloader.AndroidDownloaderLogger;
import com.google.android.downloader.Downloader;
import com.google.android.downloader.PlatformUrlEngine;
import com.google.android.libraries.mobiledatadownload.downloader.offroad.ExceptionHandler;
import com.google.android.libraries.mobiledatadownload.downloader.offroad.ExceptionHandler$1;
import com.google.android.libraries.mobiledatadownload.downloader.offroad.Offroad2FileDownloader;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.file.integration.downloader.SharedPreferencesDownloadMetadata;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MDDConfigModule_Companion_ProvideFileDownloaderFactory implements Provider {

  public Provider fileStorageProvider;
  public Provider downloadMetadataStoreProvider;
  public DoubleCheck blockingExecutorProvider;
  public Provider backgroundExecutorProvider;

  @Override
  public final Object get() {
    Provider provider = fileStorageProvider;
    Provider provider2 = downloadMetadataStoreProvider;
    DoubleCheck doubleCheck = blockingExecutorProvider;
    Provider provider3 = backgroundExecutorProvider;
    // Each getClass throws NullPointerException if that provider field is unset, before any object
    // is built.
    provider.getClass();
    provider2.getClass();
    provider3.getClass();

    // Maps URL scheme to engine; only https is put into it.
    HashMap hashMap = new HashMap();
    // The blocking executor is a Dagger double check, so this and the later get return one
    // instance, which must therefore also be a ListeningExecutorService for that cast to succeed.
    Executor executor = (Executor)doubleCheck.get();

    MDDConfigModule$Companion$provideFileDownloader$downloader$1 networkConnectivityHandler = MDDConfigModule$Companion$provideFileDownloader$downloader$1.INSTANCE;
    AndroidDownloaderLogger androidDownloaderLogger = new AndroidDownloaderLogger();
    Set schemes = PlatformUrlEngine.SCHEMES;
    ListeningExecutorService listeningDecorator = (ListeningExecutorService)doubleCheck.get();

    PlatformUrlEngine platformUrlEngine = new PlatformUrlEngine();
    platformUrlEngine.requestExecutorService = listeningDecorator;
    VarHandle.storeStoreFence();

    // https is registered only if the engine supports it and no engine already holds it. Either
    // violation throws before a downloader is built.
    if (PlatformUrlEngine.SCHEMES.contains("https")) {
      if (hashMap.containsKey("https")) {
        throw new IllegalArgumentException(Strings.lenientFormat("Requested scheme already has a UrlEngine registered: %s", "https"));
      }
    }
    else {
      throw new IllegalArgumentException(Strings.lenientFormat("Provided UrlEngine must support URL scheme: %s", "https"));
    }
    hashMap.put("https", platformUrlEngine);

    Downloader downloader = new Downloader();
    IdentityHashMap identityHashMap = new IdentityHashMap();
    downloader.stateCallbackMap = identityHashMap;
    ArrayDeque arrayDeque = new ArrayDeque();
    downloader.queuedDownloads = arrayDeque;
    ArrayList arrayList = new ArrayList();
    downloader.unresolvedFutures = arrayList;
    Object object = new Object();
    downloader.lock = object;
    // A fresh downloader starts with no downloads running or waiting for connectivity, and the
    // queue, callback map and unresolved futures list all start empty.
    downloader.numDownloadsInFlight = 0;
    downloader.numDownloadsPendingConnectivity = 0;

    // The builder's expected size comes from the entry count, one entry for https here.
    Set entrySet = hashMap.entrySet();
    int i9;
    if (entrySet instanceof Collection) {
      i9 = ((Collection) entrySet).size();
    }
    else {
      i9 = 4;
    }
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(i9);
    builder.putAll(entrySet);
    ImmutableMap immutableMap = builder.buildOrThrow();
    // Each check throws IllegalArgumentException with its message when it fails; the map holds one
    // engine here.
    Preconditions.checkArgument(!immutableMap.isEmpty(), "Must have at least one UrlEngine");
    Preconditions.checkArgument(executor != null, "Must set a callback executor");

    downloader.urlEngineMap = immutableMap;
    downloader.ioExecutor = executor;
    downloader.logger = androidDownloaderLogger;
    downloader.connectivityHandler = networkConnectivityHandler;
    downloader.maxConcurrentDownloads = 4;
    VarHandle.storeStoreFence();

    // Storage, executor and metadata are fetched only after the Downloader is complete, each cast
    // to the type the Offroad2FileDownloader fields expect.
    SynchronousFileStorage synchronousFileStorage = (SynchronousFileStorage)provider.get();
    Executor downloadExecutor = (Executor)provider3.get();
    SharedPreferencesDownloadMetadata sharedPreferencesDownloadMetadata = (SharedPreferencesDownloadMetadata)provider2.get();
    ExceptionHandler$1 one = new ExceptionHandler$1();
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    // The exception handler delegates to the fixed internal handler instance created just above.
    exceptionHandler.internalExceptionHandler = one;
    VarHandle.storeStoreFence();
    Optional absent = Optional.absent();
    Offroad2FileDownloader offroad2FileDownloader = new Offroad2FileDownloader();
    offroad2FileDownloader.downloader = downloader;
    offroad2FileDownloader.fileStorage = synchronousFileStorage;
    offroad2FileDownloader.downloadExecutor = downloadExecutor;
    offroad2FileDownloader.downloadMetadataStore = sharedPreferencesDownloadMetadata;
    offroad2FileDownloader.exceptionHandler = exceptionHandler;
    VarHandle.storeStoreFence();
    return offroad2FileDownloader;

  }
}
