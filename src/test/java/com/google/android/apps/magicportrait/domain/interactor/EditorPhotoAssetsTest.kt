/*
 * Builds EditorWallpaperInteractor by hand from Dagger factories, setting each factory's provider
 * fields, then runs one test that sets a drawn photo and waits until the weather and shape assets
 * are stored. Most dependencies are wrapped in DoubleCheck, so one instance is shared by every
 * consumer: the same display helper reaches the crop helper, bitmap optimizer, shape position
 * helper and foreground positioner. IO and Default are the real dispatchers, while main work and
 * the application scope run Unconfined. The test then loads the stored segmentation bitmap and the
 * foreground bounds, and checks that both follow the drawn oval subject.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.display.DisplayManager
import android.os.PowerManager
import com.google.android.apps.magicportrait.MagicPortraitPreferences_Factory
import com.google.android.apps.magicportrait.assets.RecentWallpapersHelper_Factory
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl_Factory
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory
import com.google.android.apps.magicportrait.data.repository.EditorCinematicRepository_Factory
import com.google.android.apps.magicportrait.data.repository.EditorVideoRepository_Factory
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository_Factory
import com.google.android.apps.magicportrait.data.repository.`LocationBasedWeatherRepository_Factory$InstanceHolder`
import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository_Factory
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper_Factory
import com.google.android.apps.magicportrait.generateeffect.ModelsManager
import com.google.android.apps.magicportrait.generateeffect.ModelsManager_Factory
import com.google.android.apps.magicportrait.generateeffect.bgseparation.BackgroundSeparatorPreferences_Factory
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter_Factory
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils_Factory
import com.google.android.apps.magicportrait.service.CatSmileServiceHelper
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl_Factory
import com.google.android.apps.magicportrait.utils.ConnectivityUtils_Factory
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.CropHelper_Factory
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl_Factory
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl_Factory
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper
import com.google.android.torus.utils.broadcast.PowerSaveController
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J1: a photo opened in the editor is stored as wallpaper assets, its foreground separated by the
 * native segmentation stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPhotoAssetsTest {
  /**
   * DoubleCheck memoizes: the first get() calls the wrapped provider and later calls return that
   * same object. The unchecked cast lets one helper wrap providers of any type, and callers cast
   * the result back to the type each factory field expects.
   */
  private fun doubleCheck(provider: Provider<*>) =
    DoubleCheck.provider<Any>(provider as Provider<Any>) as DoubleCheck<*>

  /**
   * Because of the DoubleCheck, the lambda runs at most once, so scope, for example, yields one
   * CoroutineScope for every consumer.
   */
  private fun provider(value: () -> Any) = doubleCheck(Provider { value() })

  /** The editor interactor with its dependencies, wired as ApplicationGraphInitializer wires them. */
  private fun editorInteractor(context: Context): EditorWallpaperInteractor {
    // InstanceFactory already returns the single context it holds, so it needs no DoubleCheck.
    val contextProvider = InstanceFactory.create(context) as InstanceFactory<*>
    val io = provider { Dispatchers.IO }
    val default = provider { Dispatchers.Default }
    // Unconfined runs main-dispatcher work on the calling thread until its first suspension, so
    // nothing waits on a looper while the test blocks in runBlocking.
    val main = provider { Dispatchers.Unconfined }
    // With SupervisorJob, a failing child coroutine does not cancel the shared application scope
    // or its other children.
    val scope = provider { CoroutineScope(Dispatchers.Unconfined + SupervisorJob()) }
    val editorWallpaperRepository =
      doubleCheck(EditorWallpaperRepository_Factory().apply { this.contextProvider = contextProvider })
    val weatherInteractor = doubleCheck(LocationBasedWeatherInteractor_Factory().apply {
      repositoryProvider = doubleCheck(`LocationBasedWeatherRepository_Factory$InstanceHolder`.INSTANCE)
    })
    val editorCinematicRepository = doubleCheck(EditorCinematicRepository_Factory())
    val editorVideoRepository = doubleCheck(EditorVideoRepository_Factory.InstanceHolder.INSTANCE)
    val magicPortraitRepository = doubleCheck(MagicPortraitRepository_Factory().apply {
      // These plain Providers are not memoized, so every get() asks the context again;
      // PowerSaveController is built anew on each call.
      powerManagerProvider = Provider { context.getSystemService(PowerManager::class.java)!! }
      contentResolverProvider = Provider { context.contentResolver }
      powerSaveModeControllerProvider = Provider { PowerSaveController(context, null) }
      themeManagerProvider =
        doubleCheck(Provider { context.getSystemService(android.app.ThemeManager::class.java) }) as DoubleCheck<android.app.ThemeManager?>
    })
    val magicPortraitInteractor = doubleCheck(MagicPortraitInteractor_Factory().apply {
      repositoryProvider = magicPortraitRepository as DoubleCheck<com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository>
    })
    val displayHelper = doubleCheck(DisplayHelperImpl_Factory().apply {
      displayManagerProvider = provider { context.getSystemService(DisplayManager::class.java)!! }
    })
    // The crop helper factory is used without a DoubleCheck. It goes both to the bitmap optimizer
    // and to the assets manager.
    val cropHelper = CropHelper_Factory().apply {
      displayHelperProvider = displayHelper as Provider<DisplayHelperImpl>
      magicPortraitInteractorProvider = magicPortraitInteractor as DoubleCheck<MagicPortraitInteractor>
    }
    // As ShapePositionHelper_Factory builds it (the preview's maximum scale left at 1).
    val shapePositionHelper = provider {
      // Fields are set directly, and the margins come from dimension resources, so they follow the
      // configured screen density.
      ShapePositionHelper().apply {
        this.context = context
        this.displayHelper = displayHelper.get() as DisplayHelperImpl
        horizontalMargin = context.resources.getDimensionPixelSize(com.google.android.apps.magicportrait.R.dimen.keyguard_affordance_horizontal_offset)
        topMargin = context.resources.getDimensionPixelSize(com.google.android.apps.magicportrait.R.dimen.shape_foreground_top_margin)
      }
    }
    // Both the assets manager and the foreground positioner use these file utils, on the IO
    // dispatcher.
    val wallpaperFileUtils = WallpaperFileUtils_Factory().apply {
      this.contextProvider = contextProvider
      dispatcherProvider = io
    }
    // The assets manager stores photos and segmentations. It uses the application scope and the
    // Default dispatcher, and it is the same instance the test later reads the segmentation from.
    val wallpaperAssetsManager = doubleCheck(WallpaperAssetsManagerImpl_Factory().apply {
      applicationScopeProvider = scope
      backgroundDefaultDispatcherProvider = default
      magicPortraitPreferencesProvider = doubleCheck(MagicPortraitPreferences_Factory().apply { this.contextProvider = contextProvider })
      wallpaperFileUtilsProvider = wallpaperFileUtils
      this.contextProvider = contextProvider
      wallpaperManagerProvider = provider { WallpaperManager.getInstance(context) }
      bitmapOptimizerProvider = doubleCheck(BitmapOptimizerImpl_Factory().apply {
        displayHelperProvider = displayHelper as Provider<DisplayHelperImpl>
        cropHelperProvider = cropHelper as Provider<CropHelper>
        shapePositionHelperProvider = shapePositionHelper as DoubleCheck<com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper>
        magicPortraitInteractorProvider = magicPortraitInteractor as Provider<MagicPortraitInteractor>
      })
      recentWallpapersHelperProvider = doubleCheck(RecentWallpapersHelper_Factory().apply { this.contextProvider = contextProvider })
      cropHelperProvider = cropHelper
    })
    val modelsManager = ModelsManager_Factory().apply { this.contextProvider = contextProvider }
    // The segmenter combines the native wrapper, the models manager, the preferences and the
    // capability checks, and runs on IO. It produces the segmentation that setBitmap stores.
    val nativeImageSegmenter = doubleCheck(NativeImageSegmenter_Factory().apply {
      bgSeparatorNativeWrapperProvider = doubleCheck(GenerateEffectNativeWrapper_Factory())
      modelsManagerProvider = modelsManager
      generateEffectPreferencesProvider = doubleCheck(BackgroundSeparatorPreferences_Factory().apply { this.contextProvider = contextProvider })
      deviceCapabilityUtilsProvider = doubleCheck(DeviceCapabilityUtils_Factory().apply { this.contextProvider = contextProvider })
      backgroundIODispatcherProvider = io
    })
    val foregroundPositioner = doubleCheck(ForegroundPositionerImpl_Factory().apply {
      shapePositionHelperProvider = shapePositionHelper as DoubleCheck<Any>
      displayHelperProvider = displayHelper as DoubleCheck<Any>
      wallpaperFileUtilsProvider = wallpaperFileUtils
      backgroundDefaultDispatcherProvider = default as DoubleCheck<Any>
    })
    val editorCinematicInteractor = doubleCheck(EditorCinematicInteractor_Factory().apply {
      repositoryProvider = editorCinematicRepository as Provider<com.google.android.apps.magicportrait.data.repository.EditorCinematicRepository>
      editorWallpaperRepositoryProvider = editorWallpaperRepository as Provider<com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository>
      editorVideoRepositoryProvider = editorVideoRepository as Provider<com.google.android.apps.magicportrait.data.repository.EditorVideoRepository>
      wallpaperAssetsManagerProvider = wallpaperAssetsManager as Provider<WallpaperAssetsManagerImpl>
      // Any get() throws, so the test fails loudly if storing the photo ever reaches cinematic
      // generation.
      cinematicGenerationHelperProvider = Provider { error("No cinematic generation in this test") }
      backgroundIODispatcherProvider = io as Provider<kotlinx.coroutines.CoroutineDispatcher>
      backgroundDefaultDispatcherProvider = default as Provider<kotlinx.coroutines.CoroutineDispatcher>
      mainDispatcherProvider = main as Provider<kotlinx.coroutines.CoroutineDispatcher>
      this.contextProvider = contextProvider as InstanceFactory<Context>
      connectivityUtilsProvider = doubleCheck(ConnectivityUtils_Factory().apply { this.contextProvider = contextProvider }) as DoubleCheck<com.google.android.apps.magicportrait.utils.ConnectivityUtils>
    })
    // As CatSmileServiceHelper_Factory builds it, with no CatSmile app to call back.
    val catSmileServiceHelper = provider {
      CatSmileServiceHelper().apply {
        this.context = context
        // The connection signal is never completed and the callback flow emits nothing, so nothing
        // from CatSmile arrives during the test.
        connectionSignal = CompletableDeferred()
        mainScope = CoroutineScope(Dispatchers.Unconfined)
        catSmileCallbackEvent = emptyFlow()
      }
    }
    val editorVideoInteractor = doubleCheck(EditorVideoInteractor_Factory().apply {
      editorVideoRepositoryProvider = editorVideoRepository as Provider<com.google.android.apps.magicportrait.data.repository.EditorVideoRepository>
      editorWallpaperRepositoryProvider = editorWallpaperRepository as Provider<com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository>
      catSmileServiceHelperProvider = catSmileServiceHelper as DoubleCheck<CatSmileServiceHelper>
      wallpaperAssetsManagerProvider = wallpaperAssetsManager as Provider<WallpaperAssetsManagerImpl>
      this.contextProvider = contextProvider as InstanceFactory<Context>
      backgroundDefaultDispatcherProvider = default as Provider<kotlinx.coroutines.CoroutineDispatcher>
      mainDispatcherProvider = main as Provider<kotlinx.coroutines.CoroutineDispatcher>
    })
    // Only this top-level factory is called directly; each get() on a DoubleCheck-wrapped
    // dependency below it gives back the instance shared by all its users.
    return EditorWallpaperInteractor_Factory().apply {
      repositoryProvider = editorWallpaperRepository
      locationBasedWeatherInteractorProvider = weatherInteractor
      editorCinematicInteractorProvider = editorCinematicInteractor
      imageSegmenterProvider = nativeImageSegmenter
      foregroundPositionerProvider = foregroundPositioner
      this.contextProvider = contextProvider
      wallpaperAssetsManagerProvider = wallpaperAssetsManager
      magicPortraitInteractorProvider = magicPortraitInteractor
      backgroundIODispatcherProvider = io
      backgroundDefaultDispatcherProvider = default
      editorVideoInteractorProvider = editorVideoInteractor
    }.get() as EditorWallpaperInteractor
  }

  @Test
  fun photoIsStoredWithItsForegroundSeparated() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    // The phone's built-in screen, which the display helper sizes wallpapers for.
    Host.install(context)
    val interactor = editorInteractor(context)
    // A warm face-coloured subject on a blue background.
    val photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    Canvas(photo).apply {
      drawColor(Color.rgb(40, 90, 160))
      drawOval(90f, 100f, 210f, 380f, Paint().apply { color = Color.rgb(230, 180, 140) })
    }

    // Storage runs asynchronously after setBitmap returns, so the next line waits for it.
    interactor.setBitmap(photo, null)
    // first { it } skips false emissions, and withTimeout throws if true does not arrive within 30
    // s.
    withTimeout(30_000) { interactor.repository.weatherAndShapeAssetsStored.first { it } }

    assertEquals(EffectAssetsStatus.AVAILABLE, interactor.weatherAndShapeAssetsStatus.value)
    val bitmapModel = interactor.bitmapModel.value!!
    assertTrue(bitmapModel.segmentationModel is SegmentationModel.Loaded)
    // The stored segmentation follows the photo: opaque on the subject, clear on the background.
    val foreground = interactor.wallpaperAssetsManager.loadSegmentationBitmap(bitmapModel.assetId)!!
    // The stored foreground can have a different size from the photo, so photo points are scaled
    // by the width ratio; at 600 px wide the scale is 2, and (150, 240) becomes (300, 480).
    val scale = foreground.width / 300f
    // (150, 240) is the centre of the oval. (20, 20) is a background corner, and (260, 240) lies
    // 50 px to the right of the oval's right edge.
    assertEquals(255, Color.alpha(foreground.getPixel((150 * scale).toInt(), (240 * scale).toInt())))
    assertEquals(0, Color.alpha(foreground.getPixel((20 * scale).toInt(), (20 * scale).toInt())))
    assertEquals(0, Color.alpha(foreground.getPixel((260 * scale).toInt(), (240 * scale).toInt())))
    val bounds = bitmapModel.let { interactor.magicPortraitInteractor.editedForegroundPositionData.value!!.second.foregroundBounds }
    // The bounds are in photo pixels, within 5 px of the oval's left edge (90), right edge (210)
    // and top (100); the bottom is not checked.
    assertTrue(bounds.left in 85..95 && bounds.right in 205..215 && bounds.top in 95..105)
  }
}
