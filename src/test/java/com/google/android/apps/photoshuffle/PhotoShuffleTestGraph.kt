package com.google.android.apps.photoshuffle

import android.app.ThemeManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Looper
import android.os.PowerManager
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.assets.RecentWallpapersHelper_Factory
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory
import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository_Factory
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor_Factory
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper_Factory
import com.google.android.apps.magicportrait.generateeffect.ModelsManager
import com.google.android.apps.magicportrait.generateeffect.ModelsManager_Factory
import com.google.android.apps.magicportrait.generateeffect.bgseparation.BackgroundSeparatorPreferences_Factory
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter_Factory
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils_Factory
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl_Factory
import com.google.android.apps.magicportrait.utils.CropHelper_Factory
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl_Factory
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl_Factory
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper
import com.google.android.apps.photoshuffle.assets.ContentFetchingClient
import com.google.android.apps.photoshuffle.assets.ContentFetchingClient_Factory
import com.google.android.apps.photoshuffle.assets.PhotoShuffleAssetsManager
import com.google.android.apps.photoshuffle.assets.PhotoShuffleAssetsManager_Factory
import com.google.android.apps.photoshuffle.assets.PhotoShuffleCache
import com.google.android.apps.photoshuffle.assets.PhotoShuffleCache_Factory
import com.google.android.apps.photoshuffle.assets.PhotoShuffleMetadataManager_Factory
import com.google.android.apps.photoshuffle.assets.PhotoShufflePreferences
import com.google.android.apps.photoshuffle.assets.PhotoShufflePreferences_Factory
import com.google.android.apps.photoshuffle.assets.PhotoShuffleSyncScheduler
import com.google.android.apps.photoshuffle.assets.PhotoShuffleSyncScheduler_Factory
import com.google.android.apps.photoshuffle.utils.BackgroundSeparationHelper_Factory
import com.google.android.apps.photoshuffle.utils.PhotoShuffleUtils_Factory
import com.google.android.apps.photoshuffle.utils.WallpaperApplyCoordinator_Factory
import com.google.android.torus.utils.broadcast.PowerSaveController
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import org.robolectric.Shadows.shadowOf

/**
 * The photo shuffle part of the app's graph, wired as ApplicationGraphInitializer wires it. The di
 * module factories (not in the build yet) give way to what they provide: background IO and default
 * dispatchers (thread pools of the graph's own here), the main dispatcher, and a supervisor scope on
 * it for the application.
 */
class PhotoShuffleTestGraph(val context: Context) {
  private fun doubleCheck(provider: Provider<*>) =
    DoubleCheck.provider<Any>(provider as Provider<Any>) as DoubleCheck<Any>

  private fun <T> typed(provider: DoubleCheck<Any>) = provider as DoubleCheck<T>

  val contextProvider = InstanceFactory.create<Any>(context) as InstanceFactory<Any>
  // The graph's own threads, closed by close(): Robolectric's native graphics abort when a thread
  // that drew in one test draws again in a later one.
  private val ioThreads = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
  private val defaultThreads = Executors.newFixedThreadPool(4).asCoroutineDispatcher()
  val backgroundIODispatcherProvider = doubleCheck(Provider { ioThreads })
  val backgroundDefaultDispatcherProvider = doubleCheck(Provider { defaultThreads })
  val mainDispatcherProvider = doubleCheck(Provider { Dispatchers.Main.immediate })
  val applicationScopeProvider =
    doubleCheck(Provider { CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()) })

  val wallpaperFileUtilsProvider =
    WallpaperFileUtils_Factory().apply {
      contextProvider = this@PhotoShuffleTestGraph.contextProvider
      dispatcherProvider = backgroundIODispatcherProvider
    }

  // Magic portrait's display, crop and interactor bindings, which the bitmap optimizer takes.
  private val displayHelperProvider =
    doubleCheck(
      DisplayHelperImpl_Factory().apply {
        displayManagerProvider = doubleCheck(Provider { context.getSystemService(DisplayManager::class.java) })
      }
    )
  private val magicPortraitInteractorProvider =
    doubleCheck(
      MagicPortraitInteractor_Factory().apply {
        repositoryProvider =
          doubleCheck(
            MagicPortraitRepository_Factory().apply {
              powerManagerProvider = Provider { context.getSystemService(PowerManager::class.java)!! }
              contentResolverProvider = Provider { context.contentResolver }
              powerSaveModeControllerProvider = Provider { PowerSaveController(context, null) }
              themeManagerProvider =
                doubleCheck(Provider { context.getSystemService(ThemeManager::class.java) })
                  as DoubleCheck<ThemeManager?>
            }
          ) as DoubleCheck<com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository>
      }
    )
  // As ShapePositionHelper_Factory builds it (not in the build yet: it reads the wallpaper
  // preview's maximum scale, left at 1 here).
  private val shapePositionHelperProvider =
    doubleCheck(
      Provider {
        ShapePositionHelper().apply {
          context = this@PhotoShuffleTestGraph.context
          displayHelper = displayHelperProvider.get() as DisplayHelperImpl
          horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.keyguard_affordance_horizontal_offset)
          topMargin = context.resources.getDimensionPixelSize(R.dimen.shape_foreground_top_margin)
        }
      }
    )
  private val bitmapOptimizerProvider =
    doubleCheck(
      BitmapOptimizerImpl_Factory().apply {
        displayHelperProvider = typed(this@PhotoShuffleTestGraph.displayHelperProvider)
        cropHelperProvider =
          doubleCheck(
            CropHelper_Factory().apply {
              displayHelperProvider = typed(this@PhotoShuffleTestGraph.displayHelperProvider)
              magicPortraitInteractorProvider = typed(this@PhotoShuffleTestGraph.magicPortraitInteractorProvider)
            }
          ).let { typed(it) }
        shapePositionHelperProvider = typed(this@PhotoShuffleTestGraph.shapePositionHelperProvider)
        magicPortraitInteractorProvider = typed(this@PhotoShuffleTestGraph.magicPortraitInteractorProvider)
      }
    )

  // The segmentation stand-in and the positioner.
  private val modelsManagerFactory = ModelsManager_Factory().apply { contextProvider = this@PhotoShuffleTestGraph.contextProvider }
  private val nativeImageSegmenterProvider =
    doubleCheck(
      NativeImageSegmenter_Factory().apply {
        bgSeparatorNativeWrapperProvider = doubleCheck(GenerateEffectNativeWrapper_Factory())
        modelsManagerProvider = doubleCheck(modelsManagerFactory)
        generateEffectPreferencesProvider =
          doubleCheck(BackgroundSeparatorPreferences_Factory().apply { contextProvider = this@PhotoShuffleTestGraph.contextProvider })
        deviceCapabilityUtilsProvider =
          doubleCheck(DeviceCapabilityUtils_Factory().apply { contextProvider = this@PhotoShuffleTestGraph.contextProvider })
        backgroundIODispatcherProvider = this@PhotoShuffleTestGraph.backgroundIODispatcherProvider
      }
    )
  private val foregroundPositionerProvider =
    doubleCheck(
      ForegroundPositionerImpl_Factory().apply {
        shapePositionHelperProvider = this@PhotoShuffleTestGraph.shapePositionHelperProvider
        displayHelperProvider = this@PhotoShuffleTestGraph.displayHelperProvider
        wallpaperFileUtilsProvider = this@PhotoShuffleTestGraph.wallpaperFileUtilsProvider
        backgroundDefaultDispatcherProvider = this@PhotoShuffleTestGraph.backgroundDefaultDispatcherProvider
      }
    )

  // Photo shuffle, in the initializer's order.
  val prefsProvider =
    doubleCheck(
      PhotoShufflePreferences_Factory().apply {
        contextProvider = this@PhotoShuffleTestGraph.contextProvider
        applicationScopeProvider = this@PhotoShuffleTestGraph.applicationScopeProvider
      }
    )
  val clientProvider =
    doubleCheck(
      ContentFetchingClient_Factory().apply {
        contextProvider = this@PhotoShuffleTestGraph.contextProvider
        prefsProvider = this@PhotoShuffleTestGraph.prefsProvider
      }
    )
  private val metadataManagerProvider =
    doubleCheck(PhotoShuffleMetadataManager_Factory().apply { wallpaperFileUtilsProvider = this@PhotoShuffleTestGraph.wallpaperFileUtilsProvider })
  val assetsManagerProvider =
    doubleCheck(
      PhotoShuffleAssetsManager_Factory().apply {
        wallpaperFileUtilsProvider = this@PhotoShuffleTestGraph.wallpaperFileUtilsProvider
        metadataManagerProvider = this@PhotoShuffleTestGraph.metadataManagerProvider
        contextProvider = this@PhotoShuffleTestGraph.contextProvider
        // The initializer leaves this provider unset; the factory reads it.
        backgroundDispatcherProvider = backgroundIODispatcherProvider
      }
    )
  private val backgroundSeparationHelperProvider =
    doubleCheck(
      BackgroundSeparationHelper_Factory().apply {
        imageSegmenterProvider = nativeImageSegmenterProvider
        foregroundPositionerProvider = this@PhotoShuffleTestGraph.foregroundPositionerProvider
        bitmapOptimizerProvider = this@PhotoShuffleTestGraph.bitmapOptimizerProvider
        applicationScopeProvider = this@PhotoShuffleTestGraph.applicationScopeProvider
        backgroundIODispatcherProvider = this@PhotoShuffleTestGraph.backgroundIODispatcherProvider
      }
    )
  private val applyCoordinatorProvider =
    doubleCheck(
      WallpaperApplyCoordinator_Factory().apply {
        applicationScopeProvider = this@PhotoShuffleTestGraph.applicationScopeProvider
        backgroundDispatcherProvider = backgroundIODispatcherProvider
      }
    )
  val syncSchedulerProvider =
    doubleCheck(
      PhotoShuffleSyncScheduler_Factory().apply {
        contextProvider = this@PhotoShuffleTestGraph.contextProvider
        preferencesProvider = prefsProvider
      }
    )
  private val utilsProvider =
    doubleCheck(
      PhotoShuffleUtils_Factory().apply {
        contextProvider = this@PhotoShuffleTestGraph.contextProvider
        recentWallpapersHelperProvider =
          doubleCheck(RecentWallpapersHelper_Factory().apply { contextProvider = this@PhotoShuffleTestGraph.contextProvider })
        mainDispatcherProvider = this@PhotoShuffleTestGraph.mainDispatcherProvider
      }
    )
  val cacheProvider =
    doubleCheck(
      PhotoShuffleCache_Factory().apply {
        clientProvider = this@PhotoShuffleTestGraph.clientProvider
        prefsProvider = this@PhotoShuffleTestGraph.prefsProvider
        bitmapOptimizerProvider = this@PhotoShuffleTestGraph.bitmapOptimizerProvider
        assetsManagerProvider = this@PhotoShuffleTestGraph.assetsManagerProvider
        backgroundSeparationHelperProvider = this@PhotoShuffleTestGraph.backgroundSeparationHelperProvider
        applyCoordinatorProvider = this@PhotoShuffleTestGraph.applyCoordinatorProvider
        syncSchedulerProvider = this@PhotoShuffleTestGraph.syncSchedulerProvider
        utilsProvider = this@PhotoShuffleTestGraph.utilsProvider
        backgroundIODispatcherProvider = this@PhotoShuffleTestGraph.backgroundIODispatcherProvider
      }
    )

  val backgroundIODispatcher get() = backgroundIODispatcherProvider.get() as CoroutineDispatcher
  val client get() = clientProvider.get() as ContentFetchingClient
  val prefs get() = prefsProvider.get() as PhotoShufflePreferences
  val cache get() = cacheProvider.get() as PhotoShuffleCache
  val assetsManager get() = assetsManagerProvider.get() as PhotoShuffleAssetsManager
  val syncScheduler get() = syncSchedulerProvider.get() as PhotoShuffleSyncScheduler
  val wallpaperFileUtils get() = wallpaperFileUtilsProvider.get() as WallpaperFileUtils

  /**
   * The separator's models are APK assets that it reads; the segmentation stand-in does not, so
   * empty files in the models folder take their place.
   */
  fun installSegmentationModels() {
    val models = File((modelsManagerFactory.get() as ModelsManager).modelsFolderPath).apply { mkdirs() }
    listOf(
        "mobile_bg_removal_mosaic_dm1_w_metadata.f16.tflite",
        "portrait_matting_mask_1024_768.tflite",
        "foreground_estimator_5680_512_512.tflite",
      )
      .forEach { File(models, it).writeBytes(ByteArray(0)) }
  }

  /**
   * Waits for the work the graph's objects start on their own (the foreground positioner computes
   * its shape bounds in the background as soon as it is built), then closes the graph's threads.
   */
  fun close() {
    runWithMainLooper {
      (foregroundPositionerProvider.get() as ForegroundPositionerImpl).generateCacheBoundsJob.join()
    }
    ioThreads.close()
    defaultThreads.close()
  }

  companion object {
    /**
     * Runs [block] off the main thread while the test's main looper keeps running what the app
     * posts to it (its main dispatcher, the application scope, Compose).
     */
    fun <T> runWithMainLooper(timeoutMs: Long = 60_000, block: suspend CoroutineScope.() -> T): T =
      Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { thread ->
        val result = CoroutineScope(thread).async(block = block)
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!result.isCompleted) {
          check(System.currentTimeMillis() < deadline) { "Timed out" }
          shadowOf(Looper.getMainLooper()).idle()
          Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        result.getCompleted()
      }

    /** Keeps the main looper running until [condition] holds. */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
      val deadline = System.currentTimeMillis() + timeoutMs
      while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(5)
      }
    }
  }
}
