/*
 * Turns a broadcast carrying an asset_id extra into a stored VideoAssetsModel, fetching the assets
 * manager from the application's component graph.
 */
package com.google.android.apps.magicportrait.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel

import kotlinx.coroutines.runBlocking

class CinemagraphBroadcastReceiver : BroadcastReceiver() {

  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl

  override fun onReceive(context: Context?, intent: Intent?) {
    // Missing context, intent or asset_id extra: log and store nothing.
    if (context == null || intent == null || !intent.hasExtra("asset_id")) {
      Log.w("CinemagraphBroadcastReceiver", "CinemagraphBroadcastReceiver received invalid intent!")
      return
    }

    val componentGraph = (context.applicationContext as MagicPortraitApplication).componentGraph
    wallpaperAssetsManager =
      componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    // Presence was checked above; the default 0 is returned only if the extra is not an int.
    val assetId = intent.getIntExtra("asset_id", 0)
    Log.i("CinemagraphBroadcastReceiver", "CinemagraphBroadcastReceiver stores VideoAssetsModel for $assetId")

    // runBlocking keeps onReceive from returning until the suspending store completes.
    runBlocking { wallpaperAssetsManager.storeAssetsModel(VideoAssetsModel(null, assetId)) }
  }
}
