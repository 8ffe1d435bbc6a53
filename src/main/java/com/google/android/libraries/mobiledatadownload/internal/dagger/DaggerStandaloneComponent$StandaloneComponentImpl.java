/*
 * Component implementation that assembles the download-manager object graph by hand.
 * fileGroupManager builds a FileGroupManager and calls sharedFileManager and downloadStageManager
 * for two of its collaborators. sharedFileManager builds a SharedFileManager together with the
 * MddFileDownloader it holds. Every other dependency comes from the DoubleCheck provider fields,
 * so repeated calls share whatever those providers return, while the three methods create new
 * objects on each call. The module and provider fields must all be set before any method runs,
 * since the methods dereference them without checks.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.content.Context;

import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.internal.FileGroupManager;
import com.google.android.libraries.mobiledatadownload.internal.SharedFileManager;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata_Factory;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata_Factory;
import com.google.android.libraries.mobiledatadownload.internal.downloader.MddFileDownloader;
import com.google.android.libraries.mobiledatadownload.internal.experimentation.NoOpDownloadStageManager;
import com.google.android.libraries.mobiledatadownload.internal.logging.EventLogger;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState;
import com.google.android.libraries.mobiledatadownload.monitor.NetworkUsageMonitor;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

import dagger.internal.DoubleCheck;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

public final class DaggerStandaloneComponent$StandaloneComponentImpl {
    public ApplicationContextModule applicationContextModule;
    public MainMddLibModule mainMddLibModule;
    /**
     * Each DoubleCheck wraps a provider so that the first get creates the value and later gets
     * return that same instance. Both managers therefore receive one shared metadata store,
     * executor, flags object and file storage.
     */
    public DoubleCheck provideAccountSourceOptionalProvider;
    public ApplicationContextModule_ProvideContextFactory provideContextProvider;
    public DoubleCheck provideDeltaDecoderProvider;
    public DoubleCheck provideDownloadProgressMonitorProvider;
    public DoubleCheck provideEventLoggerProvider;
    public DoubleCheck provideFileDownloaderSupplierProvider;
    public DoubleCheck provideFileGroupsMetadataProvider;
    public DoubleCheck provideFlagsProvider;
    public DoubleCheck provideInstanceIdProvider;
    public DoubleCheck provideLoggingStateStoreProvider;
    public DoubleCheck provideNetworkUsageMonitorProvider;
    public DoubleCheck provideSequentialControlExecutorProvider;
    public DoubleCheck provideSharedFilesMetadataProvider;
    public DoubleCheck provideSynchronousFileStorageProvider;
    public DoubleCheck provideTimeSourceProvider;
    public DoubleCheck providesSilentFeedbackProvider;
    /**
     * These factories are not wrapped in DoubleCheck, so each get on them builds a new metadata
     * object.
     */
    public SharedPreferencesFileGroupsMetadata_Factory sharedPreferencesFileGroupsMetadataProvider;
    public SharedPreferencesSharedFilesMetadata_Factory sharedPreferencesSharedFilesMetadataProvider;

    /**
     * Returns a new NoOpDownloadStageManager on each call. Before that, getClass throws
     * NullPointerException if experimentationConfigOptional is null. The three provider gets still
     * run, which creates those DoubleCheck values if they did not yet exist.
     */
    public final NoOpDownloadStageManager downloadStageManager() {
        MainMddLibModule module = this.mainMddLibModule;
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata = (SharedPreferencesFileGroupsMetadata) this.provideFileGroupsMetadataProvider.get();
        module.experimentationConfigOptional.getClass();
        Executor executor = (Executor) this.provideSequentialControlExecutorProvider.get();
        Flags flags = (Flags) this.provideFlagsProvider.get();
        return new NoOpDownloadStageManager();
    }

    /**
     * Builds a new FileGroupManager per call. Every dependency is fetched before the object is
     * created, so a null context or a failing provider throws before any manager exists. Each call
     * also gets its own SharedFileManager and stage manager from the sibling methods, while the
     * DoubleCheck-backed values are shared across calls.
     */
    public final FileGroupManager fileGroupManager() {
        Context context = this.applicationContextModule.context;
        context.getClass(); // Trigger NPE
        EventLogger eventLogger = (EventLogger) this.provideEventLoggerProvider.get();
        MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback = (MainMddLibModule$$ExternalSyntheticLambda0) this.providesSilentFeedbackProvider.get();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata = (SharedPreferencesFileGroupsMetadata) this.provideFileGroupsMetadataProvider.get();
        SharedFileManager sharedFileManager = sharedFileManager();
        TimeSource timeSource = (TimeSource) this.provideTimeSourceProvider.get();
        Optional accountSourceOptional = (Optional) this.provideAccountSourceOptionalProvider.get();
        Executor sequentialControlExecutor = (Executor) this.provideSequentialControlExecutorProvider.get();
        Optional instanceId = (Optional) this.provideInstanceIdProvider.get();
        SynchronousFileStorage fileStorage = (SynchronousFileStorage) this.provideSynchronousFileStorageProvider.get();
        NoOpDownloadStageManager downloadStageManager = downloadStageManager();
        Flags flags = (Flags) this.provideFlagsProvider.get();
        FileGroupManager fileGroupManager = new FileGroupManager();
        // A fresh sequencer is created for each manager rather than taken from a provider, so two
        // FileGroupManager instances never share one.
        fileGroupManager.futureSerializer = PropagatedExecutionSequencer.create();
        fileGroupManager.context = context;
        fileGroupManager.eventLogger = eventLogger;
        fileGroupManager.silentFeedback = silentFeedback;
        fileGroupManager.fileGroupsMetadata = fileGroupsMetadata;
        fileGroupManager.sharedFileManager = sharedFileManager;
        fileGroupManager.timeSource = timeSource;
        fileGroupManager.sequentialControlExecutor = sequentialControlExecutor;
        fileGroupManager.instanceId = instanceId;
        fileGroupManager.fileStorage = fileStorage;
        fileGroupManager.downloadStageManager = downloadStageManager;
        fileGroupManager.flags = flags;
        // Keeps all field writes ahead of the stores that publish the returned manager, so a
        // thread that receives it does not see unset fields.
        VarHandle.storeStoreFence();
        return fileGroupManager;
    }

    /**
     * Builds a new SharedFileManager per call, together with a new MddFileDownloader that only
     * this manager holds. The context is read twice from the same module, once for the manager and
     * once for the downloader, and each read is null-checked. The file storage, executor, flags
     * and progress monitor are fetched once for the downloader and again for the manager; through
     * DoubleCheck both fetches yield the same instance.
     */
    public final SharedFileManager sharedFileManager() {
        ApplicationContextModule contextModule = this.applicationContextModule;
        Context context = contextModule.context;
        context.getClass(); // Trigger NPE
        MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback = (MainMddLibModule$$ExternalSyntheticLambda0) this.providesSilentFeedbackProvider.get();
        SharedPreferencesSharedFilesMetadata sharedFilesMetadata = (SharedPreferencesSharedFilesMetadata) this.provideSharedFilesMetadataProvider.get();
        SynchronousFileStorage synchronousFileStorage = (SynchronousFileStorage) this.provideSynchronousFileStorageProvider.get();
        Context downloaderContext = contextModule.context;
        downloaderContext.getClass(); // Trigger NPE
        Supplier fileDownloaderSupplier = (Supplier) this.provideFileDownloaderSupplierProvider.get();
        SynchronousFileStorage downloaderFileStorage = (SynchronousFileStorage) this.provideSynchronousFileStorageProvider.get();
        NetworkUsageMonitor networkUsageMonitor = (NetworkUsageMonitor) this.provideNetworkUsageMonitorProvider.get();
        Optional downloaderProgressMonitor = (Optional) this.provideDownloadProgressMonitorProvider.get();
        SharedPreferencesLoggingState loggingState = (SharedPreferencesLoggingState) this.provideLoggingStateStoreProvider.get();
        Executor downloaderExecutor = (Executor) this.provideSequentialControlExecutorProvider.get();
        Flags downloaderFlags = (Flags) this.provideFlagsProvider.get();
        // The downloader is constructed before the manager's remaining dependencies are fetched.
        // If any downloader provider fails, the delta decoder, event logger, metadata and instance
        // id providers are never touched.
        MddFileDownloader fileDownloader = new MddFileDownloader(downloaderContext, fileDownloaderSupplier, downloaderFileStorage, networkUsageMonitor, downloaderProgressMonitor, loggingState, downloaderExecutor, downloaderFlags);
        Optional deltaDecoderOptional = (Optional) this.provideDeltaDecoderProvider.get();
        Optional downloadMonitorOptional = (Optional) this.provideDownloadProgressMonitorProvider.get();
        EventLogger eventLogger = (EventLogger) this.provideEventLoggerProvider.get();
        Flags flags = (Flags) this.provideFlagsProvider.get();
        SharedPreferencesFileGroupsMetadata fileGroupsMetadata = (SharedPreferencesFileGroupsMetadata) this.provideFileGroupsMetadataProvider.get();
        Optional instanceId = (Optional) this.provideInstanceIdProvider.get();
        Executor sequentialControlExecutor = (Executor) this.provideSequentialControlExecutorProvider.get();
        // Fields are assigned only after every dependency has been fetched, so a failure leaves no
        // partly filled manager behind. The fence below keeps these writes ahead of publication.
        SharedFileManager sharedFileManager = new SharedFileManager();
        sharedFileManager.context = context;
        sharedFileManager.silentFeedback = silentFeedback;
        sharedFileManager.sharedFilesMetadata = sharedFilesMetadata;
        sharedFileManager.fileStorage = synchronousFileStorage;
        sharedFileManager.fileDownloader = fileDownloader;
        sharedFileManager.deltaDecoderOptional = deltaDecoderOptional;
        sharedFileManager.downloadMonitorOptional = downloadMonitorOptional;
        sharedFileManager.eventLogger = eventLogger;
        sharedFileManager.flags = flags;
        sharedFileManager.fileGroupsMetadata = fileGroupsMetadata;
        sharedFileManager.instanceId = instanceId;
        sharedFileManager.sequentialControlExecutor = sequentialControlExecutor;
        VarHandle.storeStoreFence();
        return sharedFileManager;
    }
}
