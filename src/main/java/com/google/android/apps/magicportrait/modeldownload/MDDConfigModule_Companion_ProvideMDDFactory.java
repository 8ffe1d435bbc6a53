/*
 * Builds a fully wired mobile data download client each time get() is called, from seven providers
 * that the caller assigns to its public fields beforehand. The caller's context, executor,
 * storage, network monitor, progress monitor, downloader and populator providers feed hand-built
 * library modules. Those modules feed a standalone component whose providers are wrapped in
 * DoubleCheck caches. Values pulled from that component are assembled into a
 * MobileDataDownloadManager, which is wrapped in the returned MobileDataDownloadImpl. One
 * sequential executor, built over the caller's background executor, is shared by the component,
 * the manager, the impl and both download future maps.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadBuilder$2;
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl;
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl$$ExternalSyntheticLambda9;
import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl$5;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.account.AccountManagerAccountSource;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.internal.FileGroupManager;
import com.google.android.libraries.mobiledatadownload.internal.MobileDataDownloadManager;
import com.google.android.libraries.mobiledatadownload.internal.SharedFileManager;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata_Factory;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata_Factory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.ApplicationContextModule;
import com.google.android.libraries.mobiledatadownload.internal.dagger.ApplicationContextModule_ProvideContextFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.DaggerStandaloneComponent$StandaloneComponentImpl;
import com.google.android.libraries.mobiledatadownload.internal.dagger.DownloaderModule;
import com.google.android.libraries.mobiledatadownload.internal.dagger.DownloaderModule_ProvideDeltaDecoderFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.DownloaderModule_ProvideFileDownloaderSupplierFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.ExecutorsModule;
import com.google.android.libraries.mobiledatadownload.internal.dagger.ExecutorsModule_ProvideSequentialControlExecutorFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideAccountSourceOptionalFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideDownloadProgressMonitorFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideEventLoggerFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideFileGroupsMetadataFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideFlagsFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideInstanceIdFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideLoggingStateStoreFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideNetworkUsageMonitorFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideSharedFilesMetadataFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideSynchronousFileStorageFactory;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvideTimeSourceFactory$InstanceHolder;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule_ProvidesSilentFeedbackFactory;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.internal.logging.NoOpEventLogger;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState;
import com.google.android.libraries.mobiledatadownload.internal.util.DownloadFutureMap;
import com.google.android.libraries.mobiledatadownload.internal.util.DownloadFutureMap$1;
import com.google.android.libraries.mobiledatadownload.lite.DownloaderImpl;
import com.google.android.libraries.mobiledatadownload.lite.SingleFileDownloadProgressMonitor;
import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.base.Suppliers;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Has no constructor arguments, so every provider field must be assigned before get() runs. A
 * missing one fails with a NullPointerException at its first use.
 */
public final class MDDConfigModule_Companion_ProvideMDDFactory implements Provider {
    /**
     * Must yield a ListeningExecutorService. It is wrapped once per get() into the sequential
     * executor that serializes all control work.
     */
    public Provider backgroundExecutorProvider;
    /**
     * Supplies the Context; only its application context is used past the first read.
     */
    public InstanceFactory contextProvider;
    /**
     * Its value is wrapped with Optional.of, so it must not be null. It is later cast to
     * SingleFileDownloadProgressMonitor, so it must also be of that type.
     */
    public Provider downloadProgressMonitorProvider;
    /**
     * Never called in get() itself. It is captured by the supplier handed to DownloaderModule and
     * queried only when that supplier runs.
     */
    public Provider fileDownloaderProvider;
    /**
     * DoubleCheck-wrapped, so repeated get() calls on this factory reuse one populator instance.
     * Its value must be a ManifestFileGroupPopulator.
     */
    public DoubleCheck fileGroupPopulatorProvider;
    /**
     * Its value is used both by MainMddLibModule and directly by the returned impl, so both share
     * one storage object per get().
     */
    public Provider fileStorageProvider;
    public Provider networkUsageMonitorProvider;

    /**
     * Leaves every field null; wiring happens only through the public fields.
     */
    public MDDConfigModule_Companion_ProvideMDDFactory() {
    }

    /**
     * Creates new modules, a new component and a new MobileDataDownloadImpl on every call, with
     * nothing cached between calls. Callers wanting a single client must cache the result
     * themselves.
     */
    @Override
    public final Object get() {
        // Reading the context first means an unset contextProvider fails here, before any other
        // work.
        Context context = (Context) contextProvider.get();
        Provider storageProvider = this.fileStorageProvider;
        Provider downloaderProvider = this.fileDownloaderProvider;
        Provider monitorProvider = this.networkUsageMonitorProvider;
        Provider progressMonitorProvider = this.downloadProgressMonitorProvider;
        DoubleCheck populatorProvider = this.fileGroupPopulatorProvider;
        Provider executorProvider = this.backgroundExecutorProvider;

        // Each getClass() call is a null check. A missing provider throws a NullPointerException
        // before anything is built; the populator provider is checked only implicitly, when it is
        // called below.
        storageProvider.getClass();
        downloaderProvider.getClass();
        monitorProvider.getClass();
        progressMonitorProvider.getClass();
        executorProvider.getClass();

        List foregroundDownloadServices = new ArrayList<>();
        // This one absent Optional is reused for the delta decoder, silent feedback, instance id,
        // experimentation config, the foreground service class and the DownloaderImpl argument.
        Optional absent = Optional.absent();
        Context applicationContext = context.getApplicationContext();
        // The background executor provider must supply a ListeningExecutorService. Any
        // other type fails this cast with ClassCastException.
        ListeningExecutorService backgroundExecutor = (ListeningExecutorService) executorProvider.get();
        // Null-checks the executor value itself, since a provider may return null even though the
        // provider object exists.
        backgroundExecutor.getClass();
        NetworkUsageMonitor networkUsageMonitor = (NetworkUsageMonitor) monitorProvider.get();
        SynchronousFileStorage fileStorage = (SynchronousFileStorage) storageProvider.get();
        // Defers fetching the file downloader. The supplier only stores the provider here, and
        // nothing calls it until DownloaderModule's supplier is used.
        MDDConfigModule$Companion$provideMDD$1 fileDownloaderSupplier = new MDDConfigModule$Companion$provideMDD$1((byte) 0);
        fileDownloaderSupplier.$fileDownloaderProvider = downloaderProvider;
        // The store-store fence orders the field writes above before any later store that
        // publishes the object. A thread that sees the reference therefore also sees its fields,
        // much as with final fields. Each later fence follows the same pattern.
        VarHandle.storeStoreFence();
        // Optional.of rejects null, so a progress monitor provider returning null fails here with
        // a NullPointerException.
        Optional downloadMonitorOptional = Optional.of(progressMonitorProvider.get());
        // The cast throws ClassCastException if the populator provider returns any other type.
        foregroundDownloadServices.add((ManifestFileGroupPopulator) populatorProvider.get());
        applicationContext.getClass();
        absent.getClass();
        fileStorage.getClass();
        networkUsageMonitor.getClass();
        // Runs submitted tasks one at a time in submission order on top of the background
        // executor. This one instance is later handed to ExecutorsModule, the impl and both
        // DownloadFutureMaps, so all of them share a single queue.
        Executor sequentialExecutor = MoreExecutors.newSequentialExecutor(backgroundExecutor);

        ApplicationContextModule applicationContextModule = new ApplicationContextModule();
        // moduleContext is the application context of the application context. It goes to the
        // component's context provider and to the manager, while the impl receives
        // applicationContext.
        Context moduleContext = applicationContext.getApplicationContext();
        applicationContextModule.context = moduleContext;
        VarHandle.storeStoreFence();
        ExecutorsModule executorsModule = new ExecutorsModule();
        executorsModule.sequentialControlExecutor = sequentialExecutor;
        VarHandle.storeStoreFence();
        DownloaderModule downloaderModule = new DownloaderModule();
        downloaderModule.deltaDecoderOptional = absent;
        // Suppliers.memoize calls the wrapped supplier at most once. The caller's downloader
        // provider is therefore queried at most once per built client, however often the supplier
        // is asked.
        downloaderModule.fileDownloaderSupplier = Suppliers.memoize(fileDownloaderSupplier);
        VarHandle.storeStoreFence();
        MobileDataDownloadBuilder$2 flags = new MobileDataDownloadBuilder$2();
        NoOpEventLogger eventLogger = new NoOpEventLogger();
        AccountManagerAccountSource accountSource = new AccountManagerAccountSource();
        applicationContext.getPackageName();
        AccountManager.get(applicationContext);
        // Unlike the other optional inputs, the account source is always present, wrapping the
        // AccountManagerAccountSource created just above.
        Optional accountSourceOptional = Optional.of(accountSource);
        MainMddLibModule mainModule = new MainMddLibModule();
        mainModule.fileStorage = fileStorage;
        mainModule.networkUsageMonitor = networkUsageMonitor;
        mainModule.eventLogger = eventLogger;
        mainModule.downloadProgressMonitorOptional = downloadMonitorOptional;
        // Silent feedback, instance id and experimentation config are all left absent, so any
        // component provider built from this module sees empty Optionals for them.
        mainModule.silentFeedbackOptional = absent;
        mainModule.instanceId = absent;
        mainModule.accountSourceOptional = accountSourceOptional;
        mainModule.flags = flags;
        mainModule.experimentationConfigOptional = absent;
        VarHandle.storeStoreFence();

        // Wire the standalone MDD component's providers by hand.
        DaggerStandaloneComponent$StandaloneComponentImpl component = new DaggerStandaloneComponent$StandaloneComponentImpl();
        // Order matters from here on. Several factories read providers already stored in component
        // fields; for example, the locals read after the flags provider is set take values
        // assigned earlier. Moving an assignment below its first reader would hand a null provider
        // to that factory.
        component.applicationContextModule = applicationContextModule;
        component.mainMddLibModule = mainModule;
        MainMddLibModule_ProvideEventLoggerFactory eventLoggerFactory = new MainMddLibModule_ProvideEventLoggerFactory();
        eventLoggerFactory.module = mainModule;
        VarHandle.storeStoreFence();
        // DoubleCheck.provider caches the first value its factory returns and hands that same
        // instance back on every later get(). For example, implEventLogger and managerEventLogger
        // below are one object.
        component.provideEventLoggerProvider = (DoubleCheck) DoubleCheck.provider(eventLoggerFactory);
        MainMddLibModule_ProvidesSilentFeedbackFactory silentFeedbackFactory = new MainMddLibModule_ProvidesSilentFeedbackFactory();
        silentFeedbackFactory.module = mainModule;
        VarHandle.storeStoreFence();
        component.providesSilentFeedbackProvider = (DoubleCheck) DoubleCheck.provider(silentFeedbackFactory);
        ApplicationContextModule_ProvideContextFactory contextFactory = new ApplicationContextModule_ProvideContextFactory();
        contextFactory.module = applicationContextModule;
        VarHandle.storeStoreFence();
        // The context factory is stored unwrapped, so nothing caches it at this level. It reads
        // the module whose context was set to moduleContext.
        component.provideContextProvider = contextFactory;
        MainMddLibModule_ProvideInstanceIdFactory instanceIdFactory = new MainMddLibModule_ProvideInstanceIdFactory();
        instanceIdFactory.module = mainModule;
        VarHandle.storeStoreFence();
        component.provideInstanceIdProvider = (DoubleCheck) DoubleCheck.provider(instanceIdFactory);
        MainMddLibModule_ProvideFlagsFactory flagsFactory = new MainMddLibModule_ProvideFlagsFactory();
        flagsFactory.module = mainModule;
        VarHandle.storeStoreFence();
        // The chained assignment both stores the flags provider in the component and keeps a local
        // for the shared files metadata factory a few lines later.
        DoubleCheck provideFlagsProvider = component.provideFlagsProvider = (DoubleCheck) DoubleCheck.provider(flagsFactory);
        ApplicationContextModule_ProvideContextFactory provideContextProvider = component.provideContextProvider;
        DoubleCheck providesSilentFeedbackProvider = component.providesSilentFeedbackProvider;
        DoubleCheck provideInstanceIdProvider = component.provideInstanceIdProvider;
        SharedPreferencesSharedFilesMetadata_Factory sharedFilesMetadataFactory = new SharedPreferencesSharedFilesMetadata_Factory();
        sharedFilesMetadataFactory.contextProvider = provideContextProvider;
        sharedFilesMetadataFactory.silentFeedbackProvider = providesSilentFeedbackProvider;
        sharedFilesMetadataFactory.instanceIdProvider = provideInstanceIdProvider;
        sharedFilesMetadataFactory.flagsProvider = provideFlagsProvider;
        VarHandle.storeStoreFence();
        // The raw factory is stored unwrapped. Caching comes from the DoubleCheck that wraps
        // provideSharedFilesMetadataFactory below, so sharedFilesMetadata and sharedFilesMetadata2
        // later resolve to the same object.
        component.sharedPreferencesSharedFilesMetadataProvider = sharedFilesMetadataFactory;
        MainMddLibModule_ProvideSharedFilesMetadataFactory provideSharedFilesMetadataFactory = new MainMddLibModule_ProvideSharedFilesMetadataFactory();
        provideSharedFilesMetadataFactory.sharedFilesMetadataProvider = sharedFilesMetadataFactory;
        VarHandle.storeStoreFence();
        component.provideSharedFilesMetadataProvider = (DoubleCheck) DoubleCheck.provider(provideSharedFilesMetadataFactory);
        MainMddLibModule_ProvideSynchronousFileStorageFactory fileStorageFactory = new MainMddLibModule_ProvideSynchronousFileStorageFactory();
        fileStorageFactory.module = mainModule;
        VarHandle.storeStoreFence();
        component.provideSynchronousFileStorageProvider = (DoubleCheck) DoubleCheck.provider(fileStorageFactory);
        DownloaderModule_ProvideFileDownloaderSupplierFactory fileDownloaderSupplierFactory = new DownloaderModule_ProvideFileDownloaderSupplierFactory();
        fileDownloaderSupplierFactory.module = downloaderModule;
        VarHandle.storeStoreFence();
        component.provideFileDownloaderSupplierProvider = (DoubleCheck) DoubleCheck.provider(fileDownloaderSupplierFactory);
        MainMddLibModule_ProvideNetworkUsageMonitorFactory networkUsageMonitorFactory = new MainMddLibModule_ProvideNetworkUsageMonitorFactory();
        networkUsageMonitorFactory.module = mainModule;
        VarHandle.storeStoreFence();
        component.provideNetworkUsageMonitorProvider = (DoubleCheck) DoubleCheck.provider(networkUsageMonitorFactory);
        MainMddLibModule_ProvideDownloadProgressMonitorFactory downloadProgressMonitorFactory = new MainMddLibModule_ProvideDownloadProgressMonitorFactory();
        downloadProgressMonitorFactory.module = mainModule;
        VarHandle.storeStoreFence();
        component.provideDownloadProgressMonitorProvider = (DoubleCheck) DoubleCheck.provider(downloadProgressMonitorFactory);
        // The time source factory needs no module and is used through its shared static instance.
        component.provideTimeSourceProvider = (DoubleCheck) DoubleCheck.provider(MainMddLibModule_ProvideTimeSourceFactory$InstanceHolder.INSTANCE);
        ExecutorsModule_ProvideSequentialControlExecutorFactory sequentialControlExecutorFactory = new ExecutorsModule_ProvideSequentialControlExecutorFactory();
        sequentialControlExecutorFactory.module = executorsModule;
        VarHandle.storeStoreFence();
        // Returns executorsModule's executor, which is the sequentialExecutor built above. The
        // manager, the logging state store and the file groups metadata therefore share the impl's
        // queue.
        DoubleCheck provideSequentialControlExecutorProvider = component.provideSequentialControlExecutorProvider = (DoubleCheck) DoubleCheck.provider(sequentialControlExecutorFactory);
        ApplicationContextModule_ProvideContextFactory loggingContextProvider = component.provideContextProvider;
        DoubleCheck loggingInstanceIdProvider = component.provideInstanceIdProvider;
        DoubleCheck provideTimeSourceProvider = component.provideTimeSourceProvider;
        // Depends on the context, instance id, time source and sequential executor providers, so
        // all four must be assigned in the component before this point.
        MainMddLibModule_ProvideLoggingStateStoreFactory loggingStateStoreFactory = new MainMddLibModule_ProvideLoggingStateStoreFactory();
        loggingStateStoreFactory.contextProvider = loggingContextProvider;
        loggingStateStoreFactory.instanceIdProvider = loggingInstanceIdProvider;
        loggingStateStoreFactory.timeSourceProvider = provideTimeSourceProvider;
        loggingStateStoreFactory.sequentialExecutorProvider = provideSequentialControlExecutorProvider;
        VarHandle.storeStoreFence();
        component.provideLoggingStateStoreProvider = (DoubleCheck) DoubleCheck.provider(loggingStateStoreFactory);
        DownloaderModule_ProvideDeltaDecoderFactory deltaDecoderFactory = new DownloaderModule_ProvideDeltaDecoderFactory();
        deltaDecoderFactory.module = downloaderModule;
        VarHandle.storeStoreFence();
        component.provideDeltaDecoderProvider = (DoubleCheck) DoubleCheck.provider(deltaDecoderFactory);
        ApplicationContextModule_ProvideContextFactory groupsContextProvider = component.provideContextProvider;
        DoubleCheck groupsTimeSourceProvider = component.provideTimeSourceProvider;
        DoubleCheck groupsSilentFeedbackProvider = component.providesSilentFeedbackProvider;
        DoubleCheck groupsInstanceIdProvider = component.provideInstanceIdProvider;
        DoubleCheck groupsSequentialControlExecutorProvider = component.provideSequentialControlExecutorProvider;
        // Reads the time source and sequential executor providers, which is why those are wired
        // before it.
        SharedPreferencesFileGroupsMetadata_Factory fileGroupsMetadataFactory = new SharedPreferencesFileGroupsMetadata_Factory();
        fileGroupsMetadataFactory.contextProvider = groupsContextProvider;
        fileGroupsMetadataFactory.timeSourceProvider = groupsTimeSourceProvider;
        fileGroupsMetadataFactory.silentFeedbackProvider = groupsSilentFeedbackProvider;
        fileGroupsMetadataFactory.instanceIdProvider = groupsInstanceIdProvider;
        fileGroupsMetadataFactory.sequentialControlExecutorProvider = groupsSequentialControlExecutorProvider;
        VarHandle.storeStoreFence();
        component.sharedPreferencesFileGroupsMetadataProvider = fileGroupsMetadataFactory;
        MainMddLibModule_ProvideFileGroupsMetadataFactory provideFileGroupsMetadataFactory = new MainMddLibModule_ProvideFileGroupsMetadataFactory();
        provideFileGroupsMetadataFactory.fileGroupsMetadataProvider = fileGroupsMetadataFactory;
        VarHandle.storeStoreFence();
        // As with shared files metadata, only this DoubleCheck wrapper caches, so the four file
        // groups metadata reads below return one instance.
        component.provideFileGroupsMetadataProvider = (DoubleCheck) DoubleCheck.provider(provideFileGroupsMetadataFactory);
        ApplicationContextModule_ProvideContextFactory accountContextProvider = component.provideContextProvider;
        // Builds its value from mainModule, whose account source Optional is always present, plus
        // the component's context provider.
        MainMddLibModule_ProvideAccountSourceOptionalFactory accountSourceOptionalFactory = new MainMddLibModule_ProvideAccountSourceOptionalFactory();
        accountSourceOptionalFactory.module = mainModule;
        accountSourceOptionalFactory.contextProvider = accountContextProvider;
        VarHandle.storeStoreFence();
        component.provideAccountSourceOptionalProvider = (DoubleCheck) DoubleCheck.provider(accountSourceOptionalFactory);
        VarHandle.storeStoreFence();

        Context downloaderContext = applicationContext.getApplicationContext();
        // DownloaderImpl gets its own sequential executor layered over the shared one. Its tasks
        // run in order among themselves, and each run also passes through the shared queue.
        Executor downloaderExecutor = MoreExecutors.newSequentialExecutor(sequentialExecutor);
        // The cast throws ClassCastException unless the progress monitor is a
        // SingleFileDownloadProgressMonitor.
        Optional.of((SingleFileDownloadProgressMonitor) downloadMonitorOptional.get());
        new DownloaderImpl(downloaderContext, absent, downloaderExecutor);
        // The first get() on each DoubleCheck provider runs its factory; later calls in this block
        // return the cached instance. These reads therefore decide when each component object is
        // first created, all within this get() call.
        EventLogger implEventLogger = (EventLogger) component.provideEventLoggerProvider.get();
        moduleContext.getClass();
        EventLogger managerEventLogger = (EventLogger) component.provideEventLoggerProvider.get();
        SharedFileManager sharedFileManager = component.sharedFileManager();
        SharedPreferencesSharedFilesMetadata sharedFilesMetadata = (SharedPreferencesSharedFilesMetadata) component.provideSharedFilesMetadataProvider.get();
        FileGroupManager fileGroupManager = component.fileGroupManager();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata = (SharedPreferencesFileGroupsMetadata) component.provideFileGroupsMetadataProvider.get();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata2 = (SharedPreferencesFileGroupsMetadata) component.provideFileGroupsMetadataProvider.get();
        component.sharedFileManager();
        SharedPreferencesSharedFilesMetadata sharedFilesMetadata2 = (SharedPreferencesSharedFilesMetadata) component.provideSharedFilesMetadataProvider.get();
        EventLogger eventLogger2 = (EventLogger) component.provideEventLoggerProvider.get();
        TimeSource timeSource = (TimeSource) component.provideTimeSourceProvider.get();
        SynchronousFileStorage fileStorage2 = (SynchronousFileStorage) component.provideSynchronousFileStorageProvider.get();
        Optional instanceId = (Optional) component.provideInstanceIdProvider.get();
        MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback = (MainMddLibModule$$ExternalSyntheticLambda0) component.providesSilentFeedbackProvider.get();
        Executor executor2 = (Executor) component.provideSequentialControlExecutorProvider.get();
        Flags flags2 = (Flags) component.provideFlagsProvider.get();
        MainMddLibModule$$ExternalSyntheticLambda0 managerSilentFeedback = (MainMddLibModule$$ExternalSyntheticLambda0) component.providesSilentFeedbackProvider.get();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata3 = (SharedPreferencesFileGroupsMetadata) component.provideFileGroupsMetadataProvider.get();
        component.sharedFileManager();
        SynchronousFileStorage fileStorage3 = (SynchronousFileStorage) component.provideSynchronousFileStorageProvider.get();
        EventLogger eventLogger3 = (EventLogger) component.provideEventLoggerProvider.get();
        MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback2 = (MainMddLibModule$$ExternalSyntheticLambda0) component.providesSilentFeedbackProvider.get();
        Optional instanceId2 = (Optional) component.provideInstanceIdProvider.get();
        Executor executor3 = (Executor) component.provideSequentialControlExecutorProvider.get();
        component.fileGroupManager();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata4 = (SharedPreferencesFileGroupsMetadata) component.provideFileGroupsMetadataProvider.get();
        EventLogger eventLogger4 = (EventLogger) component.provideEventLoggerProvider.get();
        Executor executor4 = (Executor) component.provideSequentialControlExecutorProvider.get();
        EventLogger eventLogger5 = (EventLogger) component.provideEventLoggerProvider.get();
        Optional instanceId3 = (Optional) component.provideInstanceIdProvider.get();
        Flags flags3 = (Flags) component.provideFlagsProvider.get();
        // This first read runs loggingStateStoreFactory with the cached context, instance id, time
        // source and executor providers. managerLoggingState on the next read is the same
        // instance.
        SharedPreferencesLoggingState loggingState = (SharedPreferencesLoggingState) component.provideLoggingStateStoreProvider.get();
        Optional managerInstanceId = (Optional) component.provideInstanceIdProvider.get();
        Executor managerExecutor = (Executor) component.provideSequentialControlExecutorProvider.get();
        Flags managerFlags = (Flags) component.provideFlagsProvider.get();
        SharedPreferencesLoggingState managerLoggingState = (SharedPreferencesLoggingState) component.provideLoggingStateStoreProvider.get();
        component.downloadStageManager();

        // The manager is assembled from the cached component values read above. Its executor is
        // the component's sequential control executor, which is the same sequentialExecutor the
        // impl receives.
        MobileDataDownloadManager mobileDataDownloadManager = new MobileDataDownloadManager();
        mobileDataDownloadManager.context = moduleContext;
        mobileDataDownloadManager.eventLogger = managerEventLogger;
        mobileDataDownloadManager.sharedFileManager = sharedFileManager;
        mobileDataDownloadManager.sharedFilesMetadata = sharedFilesMetadata;
        mobileDataDownloadManager.fileGroupManager = fileGroupManager;
        mobileDataDownloadManager.fileGroupsMetadata = fileGroupsMetadata;
        mobileDataDownloadManager.silentFeedback = managerSilentFeedback;
        mobileDataDownloadManager.instanceId = managerInstanceId;
        mobileDataDownloadManager.sequentialControlExecutor = managerExecutor;
        mobileDataDownloadManager.flags = managerFlags;
        mobileDataDownloadManager.loggingStateStore = managerLoggingState;
        VarHandle.storeStoreFence();
        // Resolves to the same cached TimeSource as timeSource above, because the time source
        // provider is DoubleCheck-wrapped.
        TimeSource timeSource2 = (TimeSource) component.provideTimeSourceProvider.get();

        MobileDataDownloadImpl mobileDataDownloadImpl = new MobileDataDownloadImpl();
        // Each impl gets its own sequencer, so ordering through futureSerializer is per client,
        // not shared between clients built by separate get() calls.
        mobileDataDownloadImpl.futureSerializer = PropagatedExecutionSequencer.create();
        mobileDataDownloadImpl.context = applicationContext;
        mobileDataDownloadImpl.eventLogger = implEventLogger;
        mobileDataDownloadImpl.sequentialControlExecutor = sequentialExecutor;
        mobileDataDownloadImpl.mobileDataDownloadManager = mobileDataDownloadManager;
        // This is the same object read from fileStorageProvider earlier, not a value read back
        // from the component.
        mobileDataDownloadImpl.fileStorage = fileStorage;
        mobileDataDownloadImpl.downloadMonitorOptional = downloadMonitorOptional;
        mobileDataDownloadImpl.customFileGroupValidator = new MobileDataDownloadImpl$$ExternalSyntheticLambda9();
        DownloadFutureMap$1 callback = new DownloadFutureMap$1();
        // Both future maps run on the shared sequentialExecutor. This one uses a plain
        // DownloadFutureMap$1 callback, while the foreground map uses a callback holding the
        // absent service class and applicationContext.
        mobileDataDownloadImpl.downloadFutureMap = new DownloadFutureMap(sequentialExecutor, callback);
        MobileDataDownloadImpl$5 foregroundCallback = new MobileDataDownloadImpl$5();
        foregroundCallback.val$foregroundDownloadServiceClassOptional = absent;
        foregroundCallback.val$context = applicationContext;
        VarHandle.storeStoreFence();
        mobileDataDownloadImpl.foregroundDownloadFutureMap = new DownloadFutureMap(sequentialExecutor, foregroundCallback);
        mobileDataDownloadImpl.timeSource = timeSource2;
        // The final fence makes all the impl's field writes visible before the reference is
        // returned and can be handed to other threads.
        VarHandle.storeStoreFence();
        return mobileDataDownloadImpl;
    }
}
