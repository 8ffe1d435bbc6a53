package com.google.android.apps.magicportrait.receiver

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Display
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.StoredAssetsEntry
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

/** J13: a cinemagraph broadcast stores a VideoAssetsModel for its asset id. */
@RunWith(RobolectricTestRunner::class)
class CinemagraphBroadcastReceiverTest {
  @Test
  fun storesVideoAssets() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    // DisplayHelperImpl counts built-in displays only; Robolectric's default display has no type.
    ShadowDisplayManager.addDisplay("w400dp-h800dp", Display.TYPE_INTERNAL)

    app.sendBroadcast(
      Intent("com.google.android.apps.magicportrait.action.CINEMAGRAPH_READY")
        .setPackage(app.packageName)
        .putExtra("asset_id", 7)
    )
    shadowOf(Looper.getMainLooper()).idle()

    val manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    assertEquals(listOf(StoredAssetsEntry(7, WallpaperEffectType.VIDEO, null, null)), manager.getStoredAssetsEntries())
    val stored =
      app.createDeviceProtectedStorageContext()
        .getSharedPreferences("magic_portrait_preferences", Context.MODE_PRIVATE)
        .getString("stored_assets", null)!!
    assertTrue(stored, stored.contains("\"assets_id\":7") && stored.contains("\"effect_type\":\"VIDEO\""))
  }
}
