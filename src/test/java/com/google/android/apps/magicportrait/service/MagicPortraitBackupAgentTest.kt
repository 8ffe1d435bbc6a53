/*
 * Checks that the app's backup agent adds the wallpapers' assets folder to a full backup. The test
 * stores a shapes wallpaper as the home wallpaper and a weather wallpaper as the lock wallpaper,
 * then runs onFullBackup. It then reads the paths that ShadowFullBackup recorded. Both wallpapers
 * keep their assets in one folder, so that path must be recorded exactly once.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperManager
import android.app.backup.FullBackupDataOutput
import android.app.wallpaper.WallpaperInstance
import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.magicportrait.start.Start.ShadowFullBackup
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J16: a full backup adds the asset folders of the home and lock wallpapers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFullBackup::class])
class MagicPortraitBackupAgentTest {
  private lateinit var app: MagicPortraitApplication
  private lateinit var manager: WallpaperAssetsManagerImpl

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    Host.install(app)
    manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    // ShadowFullBackup keeps its recorded paths, so they are emptied before each test and only
    // this test's backup is counted.
    ShadowFullBackup.paths.clear()
  }

  /**
   * A 300 x 600 bitmap filled with one colour, used for both the photos and the all-white masks.
   */
  private fun photo(color: Int) = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

  @Test
  fun addsTheAssetFoldersOfHomeAndLockWallpapers() {
    val shapes =
      ShapeWeatherAssetsModel(
        wallpaperEffectType = WallpaperEffectType.SHAPES,
        bitmapModel = BitmapModel(photo(Color.RED), segmentationModel = SegmentationModel.Loaded(photo(Color.WHITE)), assetId = 11),
        shape = Shape.ARCH,
        themeSeedColor = Color.BLUE,
      )
    val weather =
      ShapeWeatherAssetsModel(
        wallpaperEffectType = WallpaperEffectType.WEATHER,
        bitmapModel = BitmapModel(photo(Color.GREEN), segmentationModel = SegmentationModel.Loaded(photo(Color.WHITE)), assetId = 12),
        weather = Weather.RAIN,
        weatherIntensity = 1f,
        themeSeedColor = Color.BLUE,
      )
    val wallpaperManager = app.getSystemService(WallpaperManager::class.java)
    // The description returned by storeAssetsModel is what WallpaperInstance.set installs; home
    // gets asset 11 and lock gets asset 12.
    WallpaperInstance.set(wallpaperManager, runBlocking { manager.storeAssetsModel(shapes) }, WallpaperManager.FLAG_SYSTEM)
    WallpaperInstance.set(wallpaperManager, runBlocking { manager.storeAssetsModel(weather) }, WallpaperManager.FLAG_LOCK)

    // Building the agent through Robolectric runs its create step, so it has an applicationInfo to
    // adjust before the backup.
    val agent = Robolectric.buildBackupAgent(MagicPortraitBackupAgent::class.java).create().get()
    // A device names the app's native library folder, which a full backup always leaves out.
    agent.applicationInfo.nativeLibraryDir = File(app.dataDir, "lib").path
    // A quota of Long.MAX_VALUE means no size limit cuts the backup short; the transport flags are
    // 0.
    agent.onFullBackup(FullBackupDataOutput(Long.MAX_VALUE, 0))

    // Both wallpapers keep their assets in the one default folder, which is added once.
    val folder = manager.wallpaperFileUtils.getAssetsFolder()
    // The list must hold the canonical path of that one folder and no other path.
    assertEquals(listOf(folder.canonicalPath), ShadowFullBackup.paths)
    // It holds the stored photos of both.
    assertTrue(folder.list()!!.size >= 2)
  }
}
