/*
 * Runs the wallpaper editor screen. It takes its interactors, scopes and factories from the
 * application's component graph and seeds the editor state from the launching intent, which may
 * carry a wallpaper description, a photo URI or a screen whose current wallpaper file is decoded.
 * It then stacks three preview surfaces, a black fade layer and a Compose editor UI in one
 * FrameLayout. Coroutines on the lifecycle scope switch the visible preview and follow cinematic
 * and video generation, while applying a wallpaper and generating the hero video run on the
 * application scope. Teardown releases the preview engines and, unless the activity is only being
 * recreated for a configuration change, resets the shared repositories, cancels their jobs and
 * clears notifications.
 */
package com.google.android.apps.magicportrait

import android.Manifest
import android.app.NotificationManager
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.di.ApplicationGraph_CinematicEngineFactory_Impl
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.loadFromDescription
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService
import com.google.android.apps.magicportrait.service.VideoGenerationForegroundService
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.view.CinematicPreviewView
import com.google.android.apps.magicportrait.ui.view.PreviewSwitchAnimationController
import com.google.android.apps.magicportrait.ui.view.VideoPreviewView
import com.google.android.apps.magicportrait.ui.view.VideoSurfaceCallback
import com.google.android.apps.magicportrait.ui.view.WallpaperPreviewView
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Editor activity whose dependencies are assigned by hand in onCreate from the application graph
 * rather than injected, so every lateinit field below is unset until onCreate has run.
 */
class MagicPortraitActivity : ComponentActivity() {
  lateinit var magicPortraitViewModelFactory: MagicPortraitViewModel.Factory
  lateinit var interactor: EditorWallpaperInteractor
  lateinit var cinematicInteractor: EditorCinematicInteractor
  lateinit var editorVideoInteractor: EditorVideoInteractor
  lateinit var applicationScope: CoroutineScope
  lateinit var magicPortraitWallpaperService: MagicPortraitWallpaperService
  lateinit var previewView: WallpaperPreviewView
  lateinit var cinematicPreviewView: CinematicPreviewView
  lateinit var videoPreviewView: VideoPreviewView
  /**
   * Comes from the graph's context provider, not from this activity; it is used for the wallpaper
   * file lookup and for the black layer view.
   */
  lateinit var context: Context

  /**
   * Handed to the cinematic preview view, which builds its engine from it later.
   */
  lateinit var cinematicEngineFactory: ApplicationGraph_CinematicEngineFactory_Impl
  lateinit var backgroundDispatcher: CoroutineDispatcher
  /**
   * Baseline for onConfigurationChanged. It is first set in onCreate and replaced with a copy
   * after each change, so each diff compares against the previous configuration.
   */
  lateinit var currentConfig: Configuration

  /**
   * Registered at construction because the Activity Result API requires launchers to be registered
   * before the activity is started. The callback object gets a back reference to this activity.
   */
  val requestNotificationPermissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
    NotificationPermissionCallback().also { it.activity = this },
  )

  /**
   * Lazy because a system service cannot be fetched from a field initializer, which runs before
   * the activity has a base context.
   */
  private val notificationManager by lazy {
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  /**
   * Picks one image source in priority order: description, then PHOTO_URI, then
   * SOURCE_BITMAP_SCREEN. If none is present it only logs a warning. DEFAULT_EFFECT_TYPE is
   * honoured only when no description came in. Any other value than WEATHER or ANIMATE leaves the
   * effect type untouched.
   */
  fun loadEditor(intent: Intent) {
    // The untyped getParcelableExtra overload is deprecated, hence the suppression.
    @Suppress("DEPRECATION")
    val description =
      intent.getParcelableExtra<WallpaperDescription>("wallpaper_description_content_handling")
    if (description != null) {
      Log.i(TAG, "Started editor with description: ${WallpaperDescriptionUtils.toDetailedString(description)}")
      interactor.loadFromDescription(description)
    } else if (intent.hasExtra("PHOTO_URI")) {
      // This typed lookup can return null; loadPhoto returns early in that case.
      val uri = intent.getParcelableExtra("PHOTO_URI", Uri::class.java)
      loadPhoto(uri)
    } else if (intent.hasExtra("SOURCE_BITMAP_SCREEN")) {
      // SOURCE_BITMAP_SCREEN tells which screen's wallpaper is opened for editing.
      val screen = intent.getIntExtra("SOURCE_BITMAP_SCREEN", 0)
      var bitmap: Bitmap? = null
      // A null descriptor skips decoding, so bitmap stays null and nothing is loaded.
      val parcelFileDescriptor =
        WallpaperManager.getInstance(context).getWallpaperFile(screen, false)
      if (parcelFileDescriptor != null) {
        try {
          // The use block closes the stream. decodeStream returns null for data it cannot decode,
          // so bitmap can be null even without an exception.
          bitmap = FileInputStream(parcelFileDescriptor.fileDescriptor).use { stream ->
            BitmapFactory.decodeStream(stream)
          }
        } catch (e: IOException) {
          bitmap = null
          Log.e(TAG, "IO exception when closing the file stream.", e)
        } finally {
          try {
            parcelFileDescriptor.close()
          } catch (e: IOException) {
            Log.e(TAG, "IO exception when closing the file descriptor.", e)
          }
        }
      }
      // With no bitmap the interactor keeps whatever state it already had.
      if (bitmap != null) {
        interactor.setBitmap(bitmap, null)
      }
    } else {
      Log.w(TAG, "Editor has no description or image source")
    }
    if (description == null) {
      intent.getStringExtra("DEFAULT_EFFECT_TYPE")?.let { defaultEffectType ->
        interactor.also {
          if (defaultEffectType == "WEATHER") {
            it.selectWallpaperEffectType(WallpaperEffectType.WEATHER)
          } else if (defaultEffectType == "ANIMATE") {
            // Open the video tab with no cinemagraph effect selected.
            val videoInteractor = it.editorVideoInteractor
            // The repository flags are updated before the VIDEO type is selected, so they are
            // already in place when the tab switches.
            val videoRepository = videoInteractor.editorVideoRepository
            videoRepository.waitingForPrefabList.update { true }
            videoRepository.isAnimateTabDefault.update { true }
            videoInteractor.setActiveCinemagraphPrefabId("None", false)
            videoInteractor.setCinemagraphEffect(Cinemagraph.NONE, false)
            it.selectWallpaperEffectType(WallpaperEffectType.VIDEO)
          }
        }
      }
    }
  }

  /**
   * Decodes the image at the URI and hands it to the interactor. A null URI or any decoding
   * exception leaves the editor state unchanged apart from a log line.
   */
  fun loadPhoto(uri: Uri?) {
    if (uri == null) return
    val bitmap = try {
      val source = ImageDecoder.createSource(contentResolver, uri)
      // Decode into a software bitmap whose longest side is at most 4000 px.
      ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val width = info.size.width
        val height = info.size.height
        val longestSide = maxOf(width, height)
        // Example: a 6000x4000 photo gives scale 4000/6000 ≈ 0.667 and a target of 4000x2666, the
        // height truncated by toInt. A 3000x2000 photo is decoded at full size.
        if (longestSide > 4000) {
          val scale = 4000f / longestSide
          decoder.setTargetSize((width * scale).toInt(), (height * scale).toInt())
        }
      }
    } catch (e: Exception) {
      Log.e("BitmapUtils", "Failed to decode URI using ImageDecoder", e)
      null
    }
    if (bitmap != null) {
      interactor.setBitmap(bitmap, null)
    } else {
      Log.w(TAG, "Could not generate bitmap from uri $uri")
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // A non-OK result is only logged. loadPhoto still runs with the intent's data URI, if any.
    if (resultCode != RESULT_OK) {
      Log.w(TAG, "Unable to retrieve result from photo activity.")
    }
    data?.data.also {
      loadPhoto(it)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Only a change in smallest screen width re-evaluates orientation. portrait_only is a resource
    // boolean, so its value can differ once the smallest width changes.
    if ((newConfig.diff(currentConfig) and ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) != 0) {
      requestedOrientation =
        if (resources.getBoolean(R.bool.portrait_only)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    currentConfig = Configuration(newConfig)
  }

  /**
   * Dependencies are wired first and the intent is loaded before super.onCreate, so the interactor
   * already holds the source image when the view model and views are created.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    val appGraph = (application as MagicPortraitApplication).componentGraph

    magicPortraitViewModelFactory = MagicPortraitViewModel.Factory(
      editorWallpaperInteractor = appGraph.editorWallpaperInteractor,
      editorCinematicInteractor = appGraph.editorCinematicInteractor,
      editorVideoInteractor = appGraph.editorVideoInteractor,
      magicPortraitInteractor = appGraph.magicPortraitInteractor,
      locationBasedWeatherInteractor = appGraph.locationBasedWeatherInteractor,
    )
    interactor = appGraph.editorWallpaperInteractor
    cinematicInteractor = appGraph.editorCinematicInteractor
    editorVideoInteractor = appGraph.editorVideoInteractor
    applicationScope = appGraph.applicationScope
    // The wallpaper service is created directly and injected, not started by the system. Here it
    // serves only to supply the preview engine factory and is passed to the engine it creates.
    magicPortraitWallpaperService = MagicPortraitWallpaperService().also {
      appGraph.inject(it)
    }
    context = appGraph.contextProvider.get() as Context
    cinematicEngineFactory = appGraph.cinematicEngineFactory
    backgroundDispatcher = appGraph.backgroundDefaultDispatcher

    // The same entry point handles a reused activity, through onNewIntent.
    loadEditor(intent)

    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    currentConfig = Configuration(resources.configuration)

    // Scale the preview like the system wallpaper preview does.
    val systemMaxWallpaperScale = WallpaperPreviewView.getSystemWallpaperMaximumScale(this)
    val viewModel: MagicPortraitViewModel =
      ViewModelProvider(
        viewModelStore,
        magicPortraitViewModelFactory,
        defaultViewModelCreationExtras,
      )[MagicPortraitViewModel::class]
    // Scaled by the system's maximum wallpaper scale. The engine check makes sure at most one
    // engine exists per view, and create() is called as soon as it is built.
    previewView = WallpaperPreviewView(this@MagicPortraitActivity).apply {
      editorWallpaperInteractor = interactor
      scaleX = systemMaxWallpaperScale
      scaleY = systemMaxWallpaperScale
      // Create the preview engine only once.
      if (engine == null) {
        holder.addCallback(surfaceHolderCallback)
        isResumed = false
        engine = magicPortraitWallpaperService.magicPortraitEngineFactory.create(
          holder,
          true,
          null,
          magicPortraitWallpaperService,
        ).also {
          it.create()
        }
      }
    }

    // Starts hidden with no engine; initCinematicPreview supplies one once cinematic assets exist.
    cinematicPreviewView = CinematicPreviewView(this@MagicPortraitActivity).apply {
      visibility = View.GONE
      engineFactory = cinematicEngineFactory
    }

    val cinemagraphViewModel = viewModel.cinemagraphViewModel

    // Starts hidden. The surface callback keeps a reference to this view so it can react to
    // surface changes.
    videoPreviewView = VideoPreviewView(this).apply {
      cinemagraphEditorViewModel = cinemagraphViewModel
      visibility = View.GONE
      holder.addCallback(VideoSurfaceCallback().also { it.view = this })
    }

    // Check whether the cinematic models are available.
    cinematicInteractor.checkCinematicModelStatus()

    // Children added later draw on top, see the addView order below.
    val rootContent = FrameLayout(this@MagicPortraitActivity)

    val editorContent = ComposeView(this@MagicPortraitActivity).apply {
      setContent {
        // This launcher is separate from the deprecated onActivityResult path, and it loads a
        // photo only on RESULT_OK.
        val bitmapPickerLauncher = rememberLauncherForActivityResult(
          ActivityResultContracts.StartActivityForResult(),
        ) { result ->
          if (result.resultCode == RESULT_OK) {
            loadPhoto(result.data?.data)
          }
        }
        MagicPortraitTheme {
          MagicPortraitApp(
            viewModel = viewModel,
            isPreviewActive = false,
            showEasterEgg = false,
            onNavigatePhotoPicker = {
              Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
              }.also { intent ->
                bitmapPickerLauncher.launch(intent)
              }
            },
            onClickApplyEffect = { wallpaperType ->
              val notificationManager =
                checkNotNull(
                  getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager,
                ) {
                  "NotificationManager has not been initialized"
                }
              if (wallpaperType == WallpaperEffectType.VIDEO &&
                (editorVideoInteractor.activeCinemagraphEffect.value == Cinemagraph.HERO)
              ) {
                // Request POST_NOTIFICATIONS permission if needed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                  checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                  PackageManager.PERMISSION_GRANTED
                ) {
                  requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                notificationManager.notify(
                  HERO_GENERATION_START_NOTIFICATION_ID,
                  createVideoGenerationStartNotification(this@MagicPortraitActivity).build(),
                )
                editorVideoInteractor.setSavingHeroVideoWallpaperDialogVisibility(true)
                startVideoGenerationForegroundService()
                // Runs on the application scope so generation can continue after this activity
                // finishes. When it completes, the dialog is hidden, the foreground service is
                // stopped and the start notification is replaced by a success or failure one. Only
                // success schedules finishing the editor.
                applicationScope.launch {
                  editorVideoInteractor.generateCinemagraphHeroWallpaper().let { success ->
                    editorVideoInteractor.setSavingHeroVideoWallpaperDialogVisibility(false)
                    if (success) {
                      editorVideoInteractor.postDelayedFinishEditor()
                    }
                    stopService(Intent(this@MagicPortraitActivity, VideoGenerationForegroundService::class.java))
                    notificationManager.also {
                      it.cancel(HERO_GENERATION_START_NOTIFICATION_ID)
                      it.notify(
                        if (success) HERO_GENERATION_SUCCESS_NOTIFICATION_ID else HERO_GENERATION_FAILED_NOTIFICATION_ID,
                        createVideoGenerationResultNotification(this@MagicPortraitActivity, success).build(),
                      )
                    }
                  }
                }
              } else {
                // Applies to both home and lock screens. setWallpaper launches on the application
                // scope, so finish() here does not cancel the apply.
                setWallpaper(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
                finish()
              }
            },
            onClusterSelected = { clusterId ->
              viewModel.uiEvent.storeClusterSelectionResult(clusterId)
            },
            onClickApplyLiveWallpaper = {
              applicationScope.launch {
                // The component extra is added only when a current description exists; otherwise
                // the chooser opens with no preselection.
                val wallpaperDesc = interactor.getCurrentWallpaperDescription()
                val startIntent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                if (wallpaperDesc != null) {
                  startIntent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    interactor.getCurrentWallpaperComponentName(),
                  )
                }
                startActivity(startIntent)
              }
            },
          )
        }
      }
    }

    // Fully transparent and gone at first; the preview switch controller fades it during preview
    // transitions.
    val blackLayer: View = View(context).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      )
      setBackgroundColor(Color.BLACK)
      alpha = 0f
      visibility = View.GONE
    }

    // Z-order from bottom to top: cinematic preview, video preview, wallpaper preview, black
    // layer, editor UI. The Compose UI always overlays whichever preview is visible.
    rootContent.addView(cinematicPreviewView)
    rootContent.addView(
      videoPreviewView,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      ).apply {
        gravity = Gravity.CENTER
      },
    )
    rootContent.addView(previewView)
    rootContent.addView(blackLayer)
    rootContent.addView(editorContent)
    setContentView(rootContent)

    // Start cinematic model/assets dataflow.
    lifecycleScope.launch {
      // The cinematic engine is created once the cinematic assets are available.
      initCinematicPreview()
    }

    // The controller gets all three previews and the black layer and is driven only by the
    // collector launched below.
    PreviewSwitchAnimationController(
      cinematicPreviewView,
      previewView,
      videoPreviewView,
      blackLayer,
    ).let { previewSwitchAnimationController ->
      lifecycleScope.launch {
        // The shown preview follows the interactor's displayed preview type.
        collectPreviewType(previewSwitchAnimationController)
      }
    }

    // Start listening to the CatSmile service's prefabs and video statuses
    lifecycleScope.launch {
      // Listens for prefab and video status events.
      observeCatSmileEvents()
    }
    // Start the video generation foreground service when a video starts generating
    lifecycleScope.launch {
      observeVideoGenerationNotifications(this@MagicPortraitActivity)
    }

    // Sets the initial orientation; onConfigurationChanged updates it later when the smallest
    // width changes.
    requestedOrientation =
      if (resources.getBoolean(R.bool.portrait_only)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    // Back cancels the running video generations, then leaves the editor.
    onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
  }

  /**
   * Launches on the application scope so the apply outlives the activity. Any failure is rethrown
   * as an IOException that keeps the original cause.
   */
  fun setWallpaper(which: Int) {
    applicationScope.launch {
      try {
        applySetWallpaper(this@MagicPortraitActivity, which)
      } catch (cause: Throwable) {
        throw IOException("Could not generate the current wallpaper", cause)
      }
    }
  }

  /**
   * Starts the notification foreground service only when a bitmap model exists, passing its asset
   * id as extra_asset_id. The warning below is logged when there is no model or when
   * startForegroundService returns null.
   */
  fun startVideoGenerationForegroundService() {
    Log.d(TAG, "Starts foreground service to show video generation notification.")
    val bitmapModel = interactor.bitmapModel.value
    if (bitmapModel != null) {
      val serviceIntent = Intent(this, VideoGenerationForegroundService::class.java)
      serviceIntent.putExtra("extra_asset_id", bitmapModel.assetId)
      if (startForegroundService(serviceIntent) != null) {
        return
      }
    }
    Log.w(TAG, "Asset Id is null, skipping video generation service.")
  }

  /** Finishes the editor, as Done does, once the hero video wallpaper is set. */
  fun EditorVideoInteractor.postDelayedFinishEditor() {
    // Posted on the decor view so it runs on the main thread 500 ms later. It uses only the
    // activity, although it is declared as an extension of the interactor.
    window.decorView.postDelayed({ FinishActivityFunction(this@MagicPortraitActivity)() }, 500L)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // A new intent is loaded into the same interactor, which replaces the current source image
    // when one is found.
    loadEditor(intent)
  }

  override fun onDestroy() {
    super.onDestroy()

    // Engines are destroyed on every destroy, including configuration changes, because the views
    // are rebuilt with the new activity instance. Nulling the field lets a fresh view create its
    // own engine.
    previewView.let { previewView ->
      previewView.holder.removeCallback(previewView.surfaceHolderCallback)
      previewView.engine?.destroy()
      previewView.engine = null
    }

    cinematicPreviewView.let { cinematicPreviewView ->
      cinematicPreviewView.holder.removeCallback(cinematicPreviewView.surfaceHolderCallback)
      cinematicPreviewView.cinematicEngine?.destroy()
      cinematicPreviewView.cinematicEngine = null
    }

    // The repositories belong to the application graph and outlive this activity, so they are
    // reset to their defaults only when the editor really ends.
    if (!isChangingConfigurations) {
      // Reset the editor state unless the activity is only recreated for a configuration change.
      interactor.let {
        val repository = it.repository
        repository.weatherAndShapeAssetsStored.value = false
        repository.wallpaperEffectType.value = WallpaperEffectType.SHAPES
        repository.bitmapModel.value = null
        repository.weather.value = Weather.LOCAL
        repository.weatherIntensity.value = 0.5f
        repository.shapeAndRotationDirection.value = ShapeAndRotationDirection(Shape.PILL)
        repository.availableChipColors.value = listOf(Color.MAGENTA)
        repository.shapeColorModel.value = ShapeColorModel(45f, Color.MAGENTA, 0)
        repository.weatherAndShapeAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE
        repository.originalBitmapStored.value = false
        // Running jobs are cancelled before unused assets are cleaned up: an empty preparation job
        // replaces, and so cancels, the running one.
        it.runAssetsPreparationJob {}
        it.wallpaperAssetsManager.cleanupUnusedAssets()

        val editorCinematicInteractor = it.editorCinematicInteractor
        // These jobs are launched outside this activity's lifecycle scope, so they are cancelled
        // explicitly here.
        editorCinematicInteractor.cinematicEffectGenerationJob?.cancel()
        editorCinematicInteractor.checkCinematicModelsStatusJob?.cancel()
        editorCinematicInteractor.downloadCinematicModelsJob?.cancel()
        val cinematicRepository = editorCinematicInteractor.repository
        // tryReceive drains at most one pending item without suspending, so no stale assets are
        // left in the channel for the next editor session.
        cinematicRepository.cinematicAssetsChannel.tryReceive()
        cinematicRepository.loadedLightCinematicAssets = null
        cinematicRepository.isCinematicEnabled.value = false
        cinematicRepository.cinematicGenerationError.value = CinematicAssetsGenerationError.NONE
        cinematicRepository.cinematicAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE
        cinematicRepository.cinematicModelStatus.value = CinematicModelStatus.FG_DOWNLOAD_AVAILABLE
        cinematicRepository.cinematicAssetsStored.value = false

        val videoRepository = it.editorVideoInteractor.editorVideoRepository
        videoRepository.activeCinemagraphPrefabId.value = "None"
        videoRepository.cinemagraphPrefabs.value = emptyList()
        videoRepository.cinemagraphVideoStatusMap.value = emptyMap()
        videoRepository.activeCinemagraphEffect.value = Cinemagraph.THREE_D
        videoRepository.isFirstLaunch.set(true)
      }
      // The foreground service and the notifications could otherwise remain after the editor is
      // gone.
      stopService(Intent(this, VideoGenerationForegroundService::class.java))
      // Cancel the video generation notifications.
      notificationManager.also {
        // Cancels notifications by these literal ids.
        it.cancel(1001)
        it.cancel(1002)
        it.cancel(1003)
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // The video interactor receives the lifecycle event as its enum ordinal, not as the event
    // itself.
    editorVideoInteractor.onLifeCycleStateChanged(Lifecycle.Event.ON_PAUSE.ordinal)
  }

  override fun onResume() {
    super.onResume()
    editorVideoInteractor.onLifeCycleStateChanged(Lifecycle.Event.ON_RESUME.ordinal)
  }

  companion object {
    private const val TAG = "MagicPortraitActivity"
  }
}
