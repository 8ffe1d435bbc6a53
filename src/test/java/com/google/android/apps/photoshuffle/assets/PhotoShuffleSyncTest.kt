package com.google.android.apps.photoshuffle.assets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.generateeffect.ModelsManager
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.photoshuffle.PhotoShuffleADBReceiver
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel
import com.google.android.apps.photoshuffle.shared.model.RotationInterval
import com.google.android.apps.photoshuffle.firstOf
import com.google.android.apps.photoshuffle.waitUntil
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * J18: WorkManager runs PhotoShuffleSyncWorker, which downloads the next batch of photos through
 * the wallpaper data provider, separates their foreground and stores them with the new batch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoShuffleSyncTest {

  /** A blue photo with a skin-coloured figure in the middle. */
  private fun photo(): Bitmap =
    Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
      Canvas(this).apply {
        drawColor(Color.rgb(40, 90, 160))
        drawRect(30f, 40f, 90f, 150f, Paint().apply { color = Color.rgb(230, 180, 140) })
      }
    }

  /**
   * What the device holds: the host's display and apps, an album in the photos app's provider, and
   * the separator's models, APK assets that the segmentation stand-in does not read, as empty files.
   */
  private fun host(app: MagicPortraitApplication) {
    Host.install(app)
    WallpaperDataProvider.addAlbum("trip", "Trip", mapOf("p1" to photo(), "p2" to photo(), "p3" to photo()))
  }

  @Test
  fun syncWorkerDownloadsSeparatesAndStoresTheNextBatch() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    host(app)
    // WorkManager with its default worker factory, on one background thread.
    val executor = Executors.newSingleThreadExecutor()
    WorkManager.initialize(app, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
    val model = PhotoShuffleAssetModel("PhotoShuffle_1", RotationInterval.HOURLY, listOf("trip"), WallpaperEffectType.SHAPES, null)
    val request =
      OneTimeWorkRequest.Builder(PhotoShuffleSyncWorker::class.java)
        .setInputData(PhotoShuffleADBReceiver.buildInputData(model))
        .build()

    WorkManager.getInstance(app).enqueue(request)
    waitUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state.isFinished }

    assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state)
    val graph = app.componentGraph
    val state = firstOf(graph.photoShufflePreferences.getShuffleStateFlow("PhotoShuffle_1"))
    // The albums were selected on the provider for this device, and the batch holds its photos.
    val deviceId = WallpaperDataProvider.deviceIds().single()
    assertEquals(listOf("trip"), WallpaperDataProvider.selectedAlbums(deviceId))
    assertEquals(listOf("p1", "p2", "p3"), state.ids)
    assertTrue(state.albumSet)
    val folder =
      (graph.wallpaperFileUtilsProvider.get() as WallpaperFileUtils)
        .getAssetsFolder(PhotoShuffleAssetsManager.getFolder("PhotoShuffle_1", false))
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
