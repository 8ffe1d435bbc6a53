package com.google.android.apps.magicportrait.start

import android.Manifest
import android.app.Application
import android.app.smartspace.ISmartspaceCallback
import android.app.smartspace.ISmartspaceManager
import android.app.smartspace.SmartspaceConfig
import android.app.smartspace.SmartspaceManager
import android.app.smartspace.SmartspaceSessionId
import android.app.smartspace.SmartspaceTargetEvent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.CombinedVibration
import android.os.Handler
import android.os.IBinder
import android.os.VibrationAttributes
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Choreographer
import android.view.Display
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.google.android.apps.ai.icons.catsmile.CatSmileFilesProvider
import com.google.android.apps.ai.icons.catsmile.CatSmileVideos
import com.google.android.apps.ai.icons.catsmile.ipc.CatSmileIpcService
import com.google.android.apps.ai.icons.catsmile.service.VideoGenerationService
import com.google.android.apps.wallpaper.data.WallpaperDataProvider
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowServiceManager

/**
 * The device and the other apps around the program under Robolectric: the CatSmile app's IPC and
 * video generation services and its files provider, the photos data provider, the system's
 * smartspace, a device with one vibrator and a media player, the phone's built-in screen, and adb's
 * shell, which sends the debug broadcasts.
 */
object Host {
  /** The CatSmile IPC service bound by the app. */
  lateinit var catSmile: CatSmileIpcService

  fun install(app: Application) {
    keepCompose()
    val videos = CatSmileVideos(app)
    catSmile = CatSmileIpcService(videos)
    // Each service for its own intent: setComponentNameAndServiceForBindService sets the one binder
    // served for every bind.
    bind(app, ComponentName(CATSMILE, "$CATSMILE.catsmile.ipc.CatSmileIpcService"), catSmile)
    bind(app, ComponentName(CATSMILE, "$CATSMILE.catsmile.service.VideoGenerationService"), VideoGenerationService(videos))
    Robolectric.setupContentProvider(CatSmileFilesProvider::class.java, CatSmileFilesProvider.AUTHORITY)
    Robolectric.setupContentProvider(WallpaperDataProvider::class.java, WallpaperDataProvider.AUTHORITY)
    // The system's smartspace, which the weather provider opens a session with: it sends nothing.
    ShadowServiceManager.addBinderService("smartspace", ISmartspaceManager::class.java, QuietSmartspace())
    val base = Shadow.extract<ShadowContextImpl>(app.baseContext)
    base.setSystemService(Context.SMARTSPACE_SERVICE, SmartspaceManager(app))
    base.setSystemService(Context.VIBRATOR_MANAGER_SERVICE, OneVibrator(app.getSystemService(Vibrator::class.java)!!))
    // DisplayHelperImpl counts built-in displays only; Robolectric's default display has no type.
    ShadowDisplayManager.addDisplay("w400dp-h800dp", Display.TYPE_INTERNAL)
    // The device's media player plays every video it is given, as one of 2 s.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    // The debug broadcasts are sent here as by adb's shell, which holds DUMP.
    shadowOf(app).grantPermissions(Manifest.permission.DUMP)
  }

  /**
   * Robolectric runs each test in the same process, and resets the main looper and the Choreographer
   * after each, dropping the message and the frame callback that Compose's main dispatcher (one for
   * the process) had posted; the dispatcher would wait for them forever, and no Compose content of a
   * later test would recompose. They are posted again, as the process had them.
   */
  private fun keepCompose() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback")
    synchronized(field("lock")) {
      if (field("scheduledTrampolineDispatch") as Boolean) (field("handler") as Handler).post(callback as Runnable)
      if (field("scheduledFrameDispatch") as Boolean) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }
  }

  private fun bind(app: Application, name: ComponentName, service: IBinder) =
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, service)

  private const val CATSMILE = "com.google.android.apps.ai.icons"

  private class OneVibrator(private val vibrator: Vibrator) : VibratorManager() {
    override fun getVibratorIds() = intArrayOf(0)

    override fun getVibrator(vibratorId: Int) = vibrator

    override fun getDefaultVibrator() = vibrator

    override fun vibrate(uid: Int, opPkg: String?, effect: CombinedVibration, reason: String?, attributes: VibrationAttributes?) {}

    override fun cancel() {}

    override fun cancel(usageFilter: Int) {}
  }

  private class QuietSmartspace : ISmartspaceManager.Stub() {
    override fun createSmartspaceSession(config: SmartspaceConfig?, sessionId: SmartspaceSessionId?, token: IBinder?) {}

    override fun notifySmartspaceEvent(sessionId: SmartspaceSessionId?, event: SmartspaceTargetEvent?) {}

    override fun requestSmartspaceUpdate(sessionId: SmartspaceSessionId?) {}

    override fun registerSmartspaceUpdates(sessionId: SmartspaceSessionId?, callback: ISmartspaceCallback?) {}

    override fun unregisterSmartspaceUpdates(sessionId: SmartspaceSessionId?, callback: ISmartspaceCallback?) {}

    override fun destroySmartspaceSession(sessionId: SmartspaceSessionId?) {}
  }
}
