/*
 * Sends the cinemagraph-ready broadcast to the app and checks what the asset manager then stores.
 * Each broadcast adds a VIDEO entry for its asset id, persisted as JSON in device protected shared
 * preferences. At most five entries are kept: a sixth drops the oldest entry and deletes that
 * entry's image file.
 */
package com.google.android.apps.magicportrait.receiver

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.StoredAssetsEntry
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.start.Host
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J13: a cinemagraph broadcast stores a VideoAssetsModel for its asset id. */
@RunWith(RobolectricTestRunner::class)
class CinemagraphBroadcastReceiverTest {
  /**
   * The intent is limited to the app's package and carries the id as asset_id; idling the main
   * looper lets the receiver run before the caller checks results.
   */
  private fun sendCinemagraphReady(app: MagicPortraitApplication, assetId: Int) {
    app.sendBroadcast(
      Intent("com.google.android.apps.magicportrait.action.CINEMAGRAPH_READY")
        .setPackage(app.packageName)
        .putExtra("asset_id", assetId)
    )
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun storesVideoAssets() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    Host.install(app)

    sendCinemagraphReady(app, 7)

    val manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    assertEquals(listOf(StoredAssetsEntry(7, WallpaperEffectType.VIDEO, null, null)), manager.getStoredAssetsEntries())
    val stored =
      app.createDeviceProtectedStorageContext()
        .getSharedPreferences("magic_portrait_preferences", Context.MODE_PRIVATE)
        .getString("stored_assets", null)!!
    // The stored JSON is checked by substring for the id and the effect type, and the whole string
    // is the failure message.
    assertTrue(stored, stored.contains("\"assets_id\":7") && stored.contains("\"effect_type\":\"VIDEO\""))
  }

  @Test
  fun sixthWallpaperDropsTheOldestEntryAndItsFiles() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    Host.install(app)
    // Files named 1 to 6 stand in for each asset's image, so that the deletion can be observed.
    val filesDir = app.createDeviceProtectedStorageContext().filesDir
    // A video entry keeps its asset's image file, named by the asset id.
    (1..6).forEach { File(filesDir, "$it").writeText("image $it") }

    (1..6).forEach { sendCinemagraphReady(app, it) }

    val manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    // After six broadcasts, entry 1 is gone and entries 2 to 6 remain in the order they arrived.
    assertEquals(
      (2..6).map { StoredAssetsEntry(it, WallpaperEffectType.VIDEO, null, null) },
      manager.getStoredAssetsEntries(),
    )
    assertTrue(File(filesDir, "5").exists())
    // The dropped entry's file is deleted, while the files of kept entries, such as 5, remain.
    assertFalse(File(filesDir, "1").exists())
  }
}
