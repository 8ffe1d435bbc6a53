package com.google.android.apps.magicportrait.provider

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperInstance
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.Display
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDisplayManager

/** J12: the provider serves what WallpaperAssetsManagerImpl stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MagicPortraitContentProviderTest {
  private val authority = "com.google.android.apps.magicportrait.provider"
  private lateinit var app: MagicPortraitApplication

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    // DisplayHelperImpl counts built-in displays only; Robolectric's default display has no type.
    ShadowDisplayManager.addDisplay("w400dp-h800dp", Display.TYPE_INTERNAL)
  }

  @Test
  fun servesStoredWallpaper() {
    val manager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    val bitmap = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    val mask = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    val model =
      ShapeWeatherAssetsModel(
        wallpaperEffectType = WallpaperEffectType.SHAPES,
        bitmapModel = BitmapModel(bitmap, segmentationModel = SegmentationModel.Loaded(mask), assetId = 42),
        shape = Shape.PILL,
        themeSeedColor = Color.BLUE,
      )
    val description = runBlocking { manager.storeAssetsModel(model) }
    assertEquals("SHAPES", description.content.getString("EffectType"))
    assertEquals(42, description.content.getInt("AssetId"))
    assertEquals(Uri.parse("content://$authority/thumbnail?asset_id=42"), description.thumbnail)
    // What was stored loads back through the description.
    val loaded = runBlocking { manager.loadAssetsModel(description, false, false) } as ShapeWeatherAssetsModel
    assertEquals(Shape.PILL, loaded.shape)
    assertEquals(300, loaded.bitmapModel.bitmap.width)
    WallpaperInstance.set(app.getSystemService(WallpaperManager::class.java), description, WallpaperManager.FLAG_SYSTEM)

    val resolver = app.contentResolver
    resolver.query(Uri.parse("content://$authority/currentthumbnails"), null, null, null, null)!!.use {
      assertEquals(1, it.count)
      it.moveToFirst()
      assertEquals("home", it.getString(it.getColumnIndexOrThrow("destination")))
      assertEquals(description.thumbnail.toString(), it.getString(it.getColumnIndexOrThrow("thumbnail_uri")))
    }
    // The thumbnail and the image handed to other apps are the stored bitmap.
    for (uri in listOf(description.thumbnail!!, Uri.parse("content://$authority/image?asset_id=42"))) {
      val image = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
      assertEquals(300, image.width)
      assertEquals(600, image.height)
    }
    assertNull(resolver.openFileDescriptor(Uri.parse("content://$authority/thumbnail?asset_id=7"), "r"))

    val effect = "content://$authority/set_effect?effect_type=weather&weather_type=RAIN&foreground_texture=fg&background_texture=bg"
    resolver.query(Uri.parse(effect), null, null, null, null)!!.use {
      it.moveToFirst()
      assertEquals("RAIN", it.getString(it.getColumnIndexOrThrow("weather_type")))
      assertEquals("fg", it.getString(it.getColumnIndexOrThrow("foreground_texture")))
      assertEquals("bg", it.getString(it.getColumnIndexOrThrow("background_texture")))
    }
  }

  @Test
  fun servesPhotoShuffleThumbnail() {
    val folder = File(app.createDeviceProtectedStorageContext().filesDir, "PhotoShuffle_1")
    folder.mkdirs()
    File(folder, "thumb").writeBytes(byteArrayOf(1, 2, 3))
    val resolver = app.contentResolver
    val bytes =
      resolver.openInputStream(Uri.parse("content://$authority/ps_thumbnail?shuffle_id=PhotoShuffle_1"))!!
        .use { it.readBytes() }
    assertEquals(listOf<Byte>(1, 2, 3), bytes.toList())
    assertNull(resolver.openFileDescriptor(Uri.parse("content://$authority/ps_thumbnail?shuffle_id=.."), "r"))
  }
}
