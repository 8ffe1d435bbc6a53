package com.google.android.apps.photoshuffle

import android.app.Activity
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperInstance
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel
import com.google.android.apps.photoshuffle.shared.model.RotationInterval
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J15: the adb broadcast asks for a photo shuffle sync of the current wallpaper. The receiver
 * declared in the manifest enqueues the sync work for it and answers the sender.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoShuffleADBReceiverTest {

  @Test
  fun enqueuesTheSyncOfTheCurrentPhotoShuffleAndAnswers() {
    val context = RuntimeEnvironment.getApplication()
    // WorkManager on one background thread: its database refuses the main thread.
    val executor = Executors.newSingleThreadExecutor()
    WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
    val model =
      PhotoShuffleAssetModel("PhotoShuffle_7", RotationInterval.HOURLY, listOf("trip", "pets"), WallpaperEffectType.SHAPES, null)
    WallpaperInstance.set(
      WallpaperManager.getInstance(context),
      WallpaperDescriptionUtils.toWallpaperDescription(model, context),
      WallpaperManager.FLAG_SYSTEM,
    )

    var resultCode = 0
    var resultData: String? = null
    context.sendOrderedBroadcast(
      Intent("com.google.android.apps.photoshuffle.action.DEBUG_SYNC").setPackage(context.packageName),
      null,
      object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
          resultCode = getResultCode()
          resultData = getResultData()
        }
      },
      null,
      0,
      null,
      null,
    )
    waitUntil { resultData != null }

    assertEquals(Activity.RESULT_OK, resultCode)
    assertEquals(
      "Photo Shuffle sync requested for id=PhotoShuffle_7 effect=SHAPES, albums=2. " +
        "See sync logs with: adb logcat -s PhotoShuffleCache",
      resultData,
    )
    // One sync of this shuffle waits for a network, with the shuffle's id, effect and albums.
    val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DEBUG_SYNC_PhotoShuffle_7").get().single()
    assertEquals(WorkInfo.State.ENQUEUED, work.state)
    assertTrue("DEBUG_SYNC_PhotoShuffle_7" in work.tags)
    assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
  }
}
