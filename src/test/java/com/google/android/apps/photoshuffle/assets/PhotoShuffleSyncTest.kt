package com.google.android.apps.photoshuffle.assets

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.photoshuffle.PhotoShuffleTestGraph
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J18: the sync downloads the next batch of photos through the wallpaper data provider, separates
 * their foreground and stores them with the new batch. It runs what PhotoShuffleSyncWorker.doWork
 * runs, cacheNextBatch on the cache the app's graph builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoShuffleSyncTest {

  private lateinit var graph: PhotoShuffleTestGraph

  @After
  fun tearDown() {
    graph.close()
    WallpaperDataProvider.reset()
  }

  /** A blue photo with a skin-coloured figure in the middle. */
  private fun photo(): Bitmap =
    Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
      Canvas(this).apply {
        drawColor(Color.rgb(40, 90, 160))
        drawRect(30f, 40f, 90f, 150f, Paint().apply { color = Color.rgb(230, 180, 140) })
      }
    }

  @Test
  fun syncDownloadsSeparatesAndStoresTheNextBatch() {
    val context = RuntimeEnvironment.getApplication()
    Host.install(context)
    WallpaperDataProvider.addAlbum("trip", "Trip", mapOf("p1" to photo(), "p2" to photo(), "p3" to photo()))
    graph = PhotoShuffleTestGraph(context)
    graph.installSegmentationModels()

    val state =
      PhotoShuffleTestGraph.runWithMainLooper {
        graph.cache.cacheNextBatch("PhotoShuffle_1", WallpaperEffectType.SHAPES, listOf("trip"))
        graph.prefs.getShuffleStateFlow("PhotoShuffle_1").first()
      }

    // The albums were selected on the provider for this device, and the batch holds its photos.
    val deviceId = WallpaperDataProvider.deviceIds().single()
    assertEquals(listOf("trip"), WallpaperDataProvider.selectedAlbums(deviceId))
    assertEquals(listOf("p1", "p2", "p3"), state.ids)
    assertTrue(state.albumSet)
    val folder =
      graph.wallpaperFileUtils.getAssetsFolder(PhotoShuffleAssetsManager.getFolder("PhotoShuffle_1", false))
    for (id in state.ids) {
      assertTrue(File(folder, id).exists())
      assertTrue(File(folder, "${id}_metadata").exists())
      assertTrue(!File(folder, "${id}_original").exists())
      // The separated foreground keeps the figure and drops the blue around it.
      val foreground = BitmapFactory.decodeFile(File(folder, "${id}_foreground").path)
      assertEquals(255, Color.alpha(foreground.getPixel(foreground.width / 2, foreground.height / 2)))
      assertEquals(0, Color.alpha(foreground.getPixel(2, 2)))
    }
    assertTrue(File(folder, "thumb").exists())
  }
}
