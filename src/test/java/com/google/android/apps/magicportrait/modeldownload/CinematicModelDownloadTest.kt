/*
 * Runs the cinematic model download end to end against a local HTTP server. Before each test,
 * ModelServer serves a manifest and its model files and points the download setting at that
 * manifest; after each test the server is stopped. pipeline() wires the download stack and the
 * cinematic pipeline from their factories, sharing one memoized instance of each dependency. The
 * test then checks the model status before and after the download. It also checks that each
 * downloaded file holds the served bytes and that a copy lands in the cache folder.
 */
package com.google.android.apps.magicportrait.modeldownload

import android.app.Application
import android.content.Context
import android.net.Uri
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper_Factory
import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager_Factory
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicAssetGenerator_Factory
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper_Factory
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.generateeffect.cinematic.EffectGenerationResponseParser_Factory
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils_Factory
import com.google.android.libraries.mobiledatadownload.file.openers.ReadStreamOpener
import com.sun.net.httpserver.HttpServer
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J5: the cinematic models come through the model download from a manifest URL on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CinematicModelDownloadTest {
  /**
   * The served model names and contents, which the downloaded and cached files are compared
   * against.
   */
  private val models = ModelServer.models
  private lateinit var server: HttpServer

  @Before
  fun serve() {
    // Must run before pipeline() is used, because the manifest URL setting carries this server's
    // port, which is picked anew on each start.
    server = ModelServer.serve()
  }

  @After
  fun stop() = server.stop(0)

  /**
   * Memoizes a provider so that every factory given it receives the same instance; the casts only
   * reconcile generic types.
   */
  private fun doubleCheck(provider: Provider<*>) =
    DoubleCheck.provider<Any>(provider as Provider<Any>) as DoubleCheck<*>

  /** Wires the model download and the cinematic pipeline as ApplicationGraphInitializer does. */
  private fun pipeline(context: Context): Pair<CinematicLocalPipelineHelper, ModelDownloadManager> {
    // One context provider feeds every factory below, so all of them see the same Robolectric
    // application.
    val contextProvider = InstanceFactory.create(context) as InstanceFactory<*>
    val fileStorage = doubleCheck(MDDConfigModule_Companion_ProvideFileStorageFactory().apply { this.contextProvider = contextProvider })
    // This single background executor is handed to every factory that asks for one.
    val backgroundExecutor = doubleCheck(`ExecutorsModule_Companion_ProvideBackgroundExecutorFactory$InstanceHolder`.INSTANCE)
    val downloadMetadataStore = doubleCheck(MDDConfigModule_Companion_ProvideDownloadMetadataStoreFactory().apply {
      this.contextProvider = contextProvider
      backgroundExecutorProvider = backgroundExecutor
    })
    val fileDownloader = doubleCheck(MDDConfigModule_Companion_ProvideFileDownloaderFactory().apply {
      fileStorageProvider = fileStorage
      downloadMetadataStoreProvider = downloadMetadataStore
      blockingExecutorProvider = doubleCheck(`ExecutorsModule_Companion_ProvideBlockingExecutorFactory$InstanceHolder`.INSTANCE)
      backgroundExecutorProvider = backgroundExecutor
    })
    // One time source is shared by the network usage monitor and the download progress monitor.
    val timeSource = doubleCheck(`MDDConfigModule_Companion_ProvideTimeSourceFactory$InstanceHolder`.INSTANCE)
    val networkUsageMonitor = doubleCheck(MDDConfigModule_Companion_ProvideNetworkUsageMonitorFactory().apply {
      this.contextProvider = contextProvider
      timeSourceProvider = timeSource
    })
    val downloadMonitor = doubleCheck(MDDConfigModule_Companion_ProvideDownloadMonitorFactory().apply { timeSourceProvider = timeSource })
    val manifestMetadataStore = doubleCheck(MDDConfigModule_Companion_ProvideManifestMetadataStoreFactory().apply {
      this.contextProvider = contextProvider
      backgroundExecutorProvider = backgroundExecutor
    })
    val fileGroupPopulator = doubleCheck(MDDConfigModule_Companion_ProvideFileGroupPopulatorFactory().apply {
      this.contextProvider = contextProvider
      fileStorageProvider = fileStorage
      fileDownloaderProvider = fileDownloader
      manifestMetadataStoreProvider = manifestMetadataStore
      backgroundExecutorProvider = backgroundExecutor
    })
    // The download entry point takes the same file storage, downloader and file group populator
    // instances that the model download manager below is given.
    val mdd = doubleCheck(MDDConfigModule_Companion_ProvideMDDFactory().apply {
      this.contextProvider = contextProvider
      fileStorageProvider = fileStorage
      fileDownloaderProvider = fileDownloader
      networkUsageMonitorProvider = networkUsageMonitor
      downloadProgressMonitorProvider = downloadMonitor
      fileGroupPopulatorProvider = fileGroupPopulator
      backgroundExecutorProvider = backgroundExecutor
    })
    val modelDownloadManager = doubleCheck(MDDConfigModule_Companion_ProvideModelDownloadManagerFactory().apply {
      mddProvider = mdd
      fileGroupPopulatorProvider = fileGroupPopulator
      fileStorageProvider = fileStorage
    })
    // This one models manager, backed by the model download manager, is shared by the asset
    // generator and the helper.
    val modelsManager = doubleCheck(MDDModelsManager_Factory().apply {
      this.contextProvider = contextProvider
      modelDownloadManagerProvider = modelDownloadManager
    })
    val assetGenerator = doubleCheck(CinematicAssetGenerator_Factory().apply {
      this.contextProvider = contextProvider
      bgSeparatorNativeWrapperProvider = doubleCheck(GenerateEffectNativeWrapper_Factory())
      modelsManagerProvider = modelsManager
      responseParserProvider = doubleCheck(EffectGenerationResponseParser_Factory())
      deviceCapabilityUtilsProvider = doubleCheck(DeviceCapabilityUtils_Factory().apply { this.contextProvider = contextProvider })
    })
    val helper = CinematicLocalPipelineHelper_Factory().apply {
      assetGeneratorProvider = assetGenerator
      modelsManagerProvider = modelsManager
    }.get() as CinematicLocalPipelineHelper
    // Returns the manager as well, so the test can read the downloaded file URIs and the storage
    // that opens them.
    return helper to (modelDownloadManager.get() as ModelDownloadManager)
  }

  @Test
  fun cinematicModelsAreFetchedFromTheManifestUrl() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    val (helper, modelDownloadManager) = pipeline(context)

    // With nothing downloaded the status is FG_DOWNLOAD_AVAILABLE; the download returns
    // DOWNLOADED, and a fresh status query agrees with it.
    assertEquals(CinematicModelStatus.FG_DOWNLOAD_AVAILABLE, helper.getCinematicModelStatus())
    assertEquals(CinematicModelStatus.DOWNLOADED, helper.downloadCinematicModel())
    assertEquals(CinematicModelStatus.DOWNLOADED, helper.getCinematicModelStatus())

    // The download hands back a local file for each model, with the served bytes.
    val localFiles = modelDownloadManager.getDownloadedModelFiles("models")
    // The "models" group must hold exactly the served file names, with none missing and none
    // extra.
    assertEquals(models.keys, localFiles.keys)
    for ((name, bytes) in models) {
      val uri = Uri.parse(localFiles.getValue(name))
      // Each local entry is a URI string, read back through the same file storage that the
      // download wrote with.
      val stored = modelDownloadManager.fileStorage.open(uri, ReadStreamOpener.create()).use { it.readBytes() }
      assertArrayEquals(bytes, stored)
      // The pipeline reads its models from the cache folder, where they are copied.
      assertArrayEquals(bytes, File(context.cacheDir, "models/$name").readBytes())
    }
  }
}
