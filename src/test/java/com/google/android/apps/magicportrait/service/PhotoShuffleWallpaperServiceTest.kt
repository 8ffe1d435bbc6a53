package com.google.android.apps.magicportrait.service

import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.graphics.Bitmap
import android.service.wallpaper.WallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J19: the photo shuffle wallpaper service gives its host no engine: its flag is disabled. */
@RunWith(RobolectricTestRunner::class)
class PhotoShuffleWallpaperServiceTest {
  @Test
  fun refusesEveryEngine() {
    val service = Robolectric.buildService(PhotoShuffleWallpaperService::class.java).create().get()
    val description =
      WallpaperDescription.Builder()
        .setComponent(ComponentName(service, PhotoShuffleWallpaperService::class.java))
        .setId("album")
        .build()
    // The host creates the engine, then hands it its surface.
    val hostEngine = service.onCreateEngine(description) as WallpaperService.Engine
    val holder = BitmapSurfaceHolder(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888))

    val error = assertThrows(IllegalArgumentException::class.java) { hostEngine.onCreate(holder) }

    assertEquals("Photo Shuffle flag disabled", error.message)
  }
}
