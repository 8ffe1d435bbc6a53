package com.google.android.apps.magicportrait.start

import android.app.Activity
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.app.backup.FullBackupDataOutput
import android.app.wallpaper.WallpaperDescription
import android.app.wallpaper.setWallpaperComponentWithDescription
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.Display
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.apps.magicportrait.MagicPortraitActivity
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils
import com.google.android.apps.magicportrait.cinematic.CinematicEngine
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper
import com.google.android.apps.magicportrait.service.BitmapSurfaceHolder
import com.google.android.apps.magicportrait.service.MagicPortraitBackupAgent
import com.google.android.apps.magicportrait.service.MagicPortraitEngine
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.utils.BitmapUtils
import com.google.android.apps.photoshuffle.PhotoShuffleActivity
import com.google.android.apps.photoshuffle.assets.PhotoShuffleAssetsManager
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel
import com.google.android.apps.photoshuffle.shared.model.RotationInterval
import com.google.android.apps.photoshuffle.waitUntil
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import com.google.android.filament.MaterialInstance
import com.google.android.wallpaper.effects.cinematic.graphics.CinematicRenderingController
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The program's start under Robolectric: the manifest's MagicPortraitApplication with the host's
 * stand-ins, then the component that `-Dstart.job` names, on the photo `-Dstart.photo`, writing to
 * `-Dstart.out`. See the README, "The start".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Start.ShadowFullBackup::class, ShadowPreviewSurfaceView::class], qualifiers = "w400dp-h800dp")
class Start {
  /** The device's backup transport: records and prints each file the backup agent adds. */
  @Implements(className = "android.app.backup.FullBackup", isInAndroidSdk = false)
  class ShadowFullBackup {
    companion object {
      val paths = mutableListOf<String>()

      @JvmStatic
      @Implementation
      fun backupToTar(
        packageName: String?,
        domain: String?,
        linkdomain: String?,
        rootpath: String?,
        path: String,
        output: FullBackupDataOutput?,
      ): Int {
        paths.add(path)
        println("backup: $domain $path")
        return 0
      }
    }
  }

  private val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
  private val graph by lazy { app.componentGraph }
  private val manager by lazy { graph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl }

  private fun property(name: String, default: String? = null) =
    System.getProperty("start.$name", default) ?: error("-Dstart.$name is needed")

  @Test
  fun start() {
    Host.install(app)
    when (val job = property("job")) {
      "engine" -> WallpaperEffectType.valueOf(property("effect", "SHAPES")).let { if (it == WallpaperEffectType.CINEMATIC) cinematic() else engine(it) }
      "weather" -> engine(WallpaperEffectType.WEATHER) {
        // The adb weather command, to the receiver the engine registered.
        app.sendBroadcast(
          Intent("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND")
            .putExtra("description", property("description", "Snow"))
            .putExtra("state", property("state", "22").toInt())
            .putExtra("temperature", property("temperature", "-2"))
            .putExtra("use_celsius", true)
        )
        shadowOf(Looper.getMainLooper()).idle()
        println("weather: " + (graph.locationBasedWeatherInteractorProvider.get() as LocationBasedWeatherInteractor).locationBasedWeather.value)
      }
      "provider" -> provider()
      "cinemagraph" -> {
        app.sendBroadcast(
          Intent("com.google.android.apps.magicportrait.action.CINEMAGRAPH_READY")
            .setPackage(app.packageName)
            .putExtra("asset_id", property("asset_id", "7").toInt())
        )
        shadowOf(Looper.getMainLooper()).idle()
        manager.getStoredAssetsEntries().forEach { println("stored: $it") }
      }
      "backup" -> {
        setWallpaper(store(WallpaperEffectType.SHAPES))
        val agent = Robolectric.buildBackupAgent(MagicPortraitBackupAgent::class.java).create().get()
        agent.applicationInfo.nativeLibraryDir = File(app.dataDir, "lib").path
        agent.onFullBackup(FullBackupDataOutput(Long.MAX_VALUE, 0))
      }
      "editor" -> editor()
      "photoshuffle" -> {
        // The photos app holds one album with the photo.
        WallpaperDataProvider.addAlbum("photo", "Photo", mapOf("p1" to photo()))
        // Glide as the app has it (no Glide module), telling of each cover it loads, on its own threads: the
        // drawable, or null where the load failed.
        val covers = CopyOnWriteArrayList<Drawable?>()
        Glide.init(
          app,
          GlideBuilder().addGlobalRequestListener(
            object : RequestListener<Any> {
              override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
                println("cover: $model not loaded: $e")
                covers += null
                return false
              }

              override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                println("cover: $model, ${(resource as Drawable).intrinsicWidth}x${resource.intrinsicHeight}")
                covers += resource
                return false
              }
            }
          ),
        )
        val activity = Robolectric.buildActivity(PhotoShuffleActivity::class.java, Intent(app, PhotoShuffleActivity::class.java)).setup().get()
        // Each frame lays out what changed: there the album card's GlideImage takes its size and asks for its
        // cover. The frames run on until the cover has come back to the main thread and the GlideImage shows
        // it (it is then the drawable's callback).
        fun shown() = covers.isNotEmpty() && covers.all { it == null || it.callback != null }
        val end = System.currentTimeMillis() + 60_000
        var frames = 0
        while (frames++ < property("millis", "2000").toInt() / 50 || !shown()) {
          check(System.currentTimeMillis() < end) { "The album's cover did not show in a minute" }
          step(activity)
        }
        write(Screen.draw(activity))
      }
      "photoshuffle_sync" -> {
        WallpaperDataProvider.addAlbum("photo", "Photo", mapOf("p1" to photo()))
        // The device is online: Robolectric's default network has no validated internet, on which WorkManager
        // holds the sync's CONNECTED constraint.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
          connectivity.activeNetwork,
          NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build(),
        )
        // WorkManager on one background thread, as in PhotoShuffleADBReceiverTest: its database refuses the main thread.
        val executor = Executors.newSingleThreadExecutor()
        WorkManager.initialize(app, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
        val model = PhotoShuffleAssetModel("PhotoShuffle_1", RotationInterval.HOURLY, listOf("photo"), WallpaperEffectType.SHAPES, null)
        setWallpaper(WallpaperDescriptionUtils.toWallpaperDescription(model, app))
        val answer =
          object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = println("answer: $resultCode $resultData")
          }
        app.sendOrderedBroadcast(
          Intent("com.google.android.apps.photoshuffle.action.DEBUG_SYNC").setPackage(app.packageName), null, answer, null, 0, null, null,
        )
        // The sync runs; once it has ended, the files it stored for the shuffle are printed.
        fun sync() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DEBUG_SYNC_PhotoShuffle_1").get().singleOrNull()
        waitUntil { sync()?.state?.isFinished == true }
        println("sync: ${sync()!!.state}")
        val folder = (graph.wallpaperFileUtilsProvider.get() as WallpaperFileUtils).getAssetsFolder(PhotoShuffleAssetsManager.getFolder("PhotoShuffle_1", false))
        folder.listFiles()!!.sorted().forEach { println("stored: ${folder.name}/${it.name} (${it.length()} bytes)") }
      }
      else -> error("Unknown -Dstart.job=$job: engine, weather, provider, cinemagraph, backup, editor, photoshuffle or photoshuffle_sync")
    }
  }

  private fun photo() = BitmapFactory.decodeFile(property("photo")) ?: error("Cannot read ${property("photo")}")

  /** Runs the main looper (frames, animations, coroutines) for `-Dstart.millis`, letting background work finish. */
  private fun runLooper() =
    repeat(property("millis", "2000").toInt() / 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      Thread.sleep(5)
    }

  /** The photo, its foreground separated by the graph's segmenter, stored as [effect] assets. */
  private fun store(effect: WallpaperEffectType): WallpaperDescription {
    val photo = photo()
    val segmenter = graph.nativeImageSegmenterProvider.get() as NativeImageSegmenter
    val foreground = runBlocking { segmenter.getForegroundImageAndPositionData(photo) }.image
    val bitmapModel =
      BitmapModel(photo, segmentationModel = SegmentationModel.Loaded(foreground), assetId = BitmapUtils.createIdForBitmap(photo))
    val model =
      if (effect == WallpaperEffectType.WEATHER) {
        ShapeWeatherAssetsModel(effect, bitmapModel, weather = Weather.valueOf(property("weather", "LOCAL")), weatherIntensity = 1f, themeSeedColor = photo.getPixel(0, 0))
      } else {
        ShapeWeatherAssetsModel(effect, bitmapModel, shape = Shape.valueOf(property("shape", "ARCH")), themeSeedColor = photo.getPixel(0, 0))
      }
    return runBlocking { manager.storeAssetsModel(model) }.also { println("stored: ${it.content}") }
  }

  private fun setWallpaper(description: WallpaperDescription) =
    app.getSystemService(WallpaperManager::class.java)!!.setWallpaperComponentWithDescription(description, WallpaperManager.FLAG_SYSTEM)

  /** A surface the size of the display, as the wallpaper host gives its engine. */
  private fun displaySurface(): BitmapSurfaceHolder {
    val size = Point()
    app.getSystemService(DisplayManager::class.java)!!.displays.first { it.type == Display.TYPE_INTERNAL }.getRealSize(size)
    return BitmapSurfaceHolder(Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888))
  }

  /** The engine the service creates for the stored wallpaper, on a surface the size of the screen. */
  private fun engine(effect: WallpaperEffectType, then: (MagicPortraitEngine) -> Unit = {}) {
    val description = store(effect)
    val surface = displaySurface()
    val service = Robolectric.buildService(MagicPortraitWallpaperService::class.java).create().get()
    val engine = service.getWallpaperEngine(service, surface, description) as MagicPortraitEngine
    // The frame kept is the last one where the weather is strongest; with no weather, the last frame.
    var frame = surface.bitmap
    var strongest = 0f
    surface.onFrame = {
      val intensity = engine.weatherRenderer.weatherAnimationController.currentIntensity
      if (intensity >= strongest) {
        strongest = intensity
        frame = it.copy(Bitmap.Config.ARGB_8888, false)
      }
    }
    engine.create(true)
    engine.resize(surface.bitmap.width, surface.bitmap.height)
    engine.resume()
    if (property("keyguard", "true").toBoolean()) engine.onKeyguardAppearing()
    then(engine)
    runLooper()
    write(frame)
  }

  /**
   * The photo made into cinematic assets by the graph's pipeline and stored; the engine the service
   * creates for them runs on a surface the size of the display. The renderer stand-in draws no
   * pixels, so what it received is printed: each renderable of the scene with its texture, and the
   * frames drawn.
   */
  private fun cinematic() {
    Screen.vsync()
    val photo = photo()
    val helper = graph.provideCinematicGenerationHelperProvider.get() as CinematicLocalPipelineHelper
    val assets = runBlocking { helper.generateCinematicEffect(BitmapUtils.createIdForBitmap(photo), photo) }
    val description = runBlocking { manager.storeAssetsModel(CinematicAssetsModel(assets, WallpaperColors.fromBitmap(photo))) }
    println("stored: ${description.content}")
    val surface = displaySurface()
    val service = Robolectric.buildService(MagicPortraitWallpaperService::class.java).create().get()
    val engine = service.getWallpaperEngine(service, surface, description) as CinematicEngine
    engine.create(true)
    engine.resize(surface.bitmap.width, surface.bitmap.height)
    engine.resume()
    if (property("keyguard", "true").toBoolean()) engine.onKeyguardAppearing()
    runLooper()
    val view = (engine.renderingController as CinematicRenderingController).view
    val renderables = engine.getFilamentEngine().renderableManager
    println("renderer: view ${view.viewport.width}x${view.viewport.height}")
    for (entity in view.scene.entities.filter(renderables::hasComponent)) {
      val primitive = renderables.getRenderable(renderables.getInstance(entity)).primitives.single()
      val texture = (primitive.material.getParameter("texRgb") as MaterialInstance.TextureParameter).texture
      println("  renderable $entity: texture ${texture.getWidth(0)}x${texture.getHeight(0)} ${texture.format}, ${primitive.vertices.vertexCount} vertices, ${primitive.count} indices")
    }
    println("renderer: ${engine.renderer.frameCount} frames drawn")
  }

  private fun provider() {
    val description = store(WallpaperEffectType.SHAPES)
    setWallpaper(description)
    val authority = "content://com.google.android.apps.magicportrait.provider"
    for (uri in listOf("$authority/currentthumbnails", "$authority/set_effect?" + property("effect_query", "effect_type=weather&weather_type=RAIN"))) {
      app.contentResolver.query(Uri.parse(uri), null, null, null, null)?.use {
        println("query $uri")
        while (it.moveToNext()) println("  " + it.columnNames.mapIndexed { i, name -> "$name=${it.getString(i)}" }.joinToString())
      }
    }
    write(app.contentResolver.openInputStream(description.thumbnail!!)!!.use { BitmapFactory.decodeStream(it) })
  }

  /**
   * The editor, started on the photo to edit: the photo (copied into the app's cache) as
   * its PHOTO_URI, on the tab `-Dstart.tab` (shapes, weather or animate). Its screen, with the
   * preview's surface, is written `-Dstart.millis` after its effect assets are made, and the
   * preview's surface alone beside it (`-preview.png`).
   */
  private fun editor() {
    Screen.vsync()
    val photo = File(property("photo")).copyTo(File(app.cacheDir, "photo.png"), overwrite = true)
    val intent = Intent(app, MagicPortraitActivity::class.java).putExtra("PHOTO_URI", Uri.fromFile(photo))
    when (val tab = property("tab", "shapes")) {
      "weather" -> intent.putExtra("DEFAULT_EFFECT_TYPE", "WEATHER")
      "animate" -> intent.putExtra("DEFAULT_EFFECT_TYPE", "ANIMATE")
      "shapes" -> {}
      else -> error("Unknown -Dstart.tab=$tab: shapes, weather or animate")
    }
    val activity = Robolectric.buildActivity(MagicPortraitActivity::class.java, intent).setup().get()
    var frames = 0
    (activity.previewView.holder as BitmapSurfaceHolder).onFrame = { frames++ }
    val end = System.currentTimeMillis() + 60_000
    while (activity.interactor.weatherAndShapeAssetsStatus.value != EffectAssetsStatus.AVAILABLE) {
      check(System.currentTimeMillis() < end) { "The editor's effect assets were not made in a minute" }
      step(activity)
    }
    repeat(property("millis", "2000").toInt() / 50) { step(activity) }
    println("preview: ${activity.interactor.wallpaperEffectType.value}, $frames frames drawn")
    write(Screen.draw(activity))
    write((activity.previewView.holder as BitmapSurfaceHolder).bitmap, property("out", "start.png").removeSuffix(".png") + "-preview.png")
  }

  /** One frame of the activity's screen: the main looper runs 50 ms and its Compose roots are laid out. */
  private fun step(activity: Activity) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Screen.layOut(activity)
    Thread.sleep(5)
  }

  private fun write(bitmap: Bitmap, name: String = property("out", "start.png")) {
    val out = File(name).absoluteFile
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("wrote ${bitmap.width}x${bitmap.height} to $out")
  }
}
