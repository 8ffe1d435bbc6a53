/*
 * Tests VideoGenerationForegroundService under Robolectric, with Host's CatSmile services bound in
 * process. Each test first records a photo selection for an asset id with the CatSmile IPC
 * service, then starts the service for that id. It checks the ongoing foreground notification
 * right away, then idles the main looper so the generation runs and calls back. The outcome is
 * read from the NotificationManager: id 1002 means completion and 1003 means failure. The
 * selection must be made before the start, since the service generates from what catSmile holds
 * for the id.
 */
package com.google.android.apps.magicportrait.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.google.android.apps.ai.icons.catsmile.CatSmileVideos
import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService
import com.google.android.apps.ai.icons.catsmile.ipc.CatSmileIpcService
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.start.Host
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J7: the foreground service runs the generation through the other app's service and posts its notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoGenerationForegroundServiceTest {
    private lateinit var app: Application
    private lateinit var catSmile: CatSmileIpcService

    @Before
    fun registerServices() {
        app = RuntimeEnvironment.getApplication()
        // Host.install assigns Host.catSmile, so it must run before the next line reads that
        // lateinit property.
        Host.install(app)
        catSmile = Host.catSmile
    }

    /** The editor's selection of the photo of asset [assetId], as CatSmileServiceHelper sends it. */
    private fun selectImage(assetId: Int, uri: Uri) = runBlocking {
        // The action's binder calls go to catSmile through a proxy whose remote is set directly,
        // so no bind or looper run is needed for the selection.
        CatSmileImageSelectedAction(assetId, uri).invoke(ICatSmileService.Stub.Proxy().apply { mRemote = catSmile })
    }

    private fun newService() = Robolectric.buildService(VideoGenerationForegroundService::class.java).create().get()

    /**
     * A service can be passed in so a test can send it an earlier start first; by default each run
     * uses a new service.
     */
    private fun runService(assetId: Int, service: VideoGenerationForegroundService = newService()): NotificationManager {
        // Called directly, so the main looper is not run before the ongoing notification is read.
        service.onStartCommand(Intent().putExtra("extra_asset_id", assetId), 0, 1)
        val ongoing = shadowOf(service).lastForegroundNotification
        assertNotNull("no ongoing notification: the start was ignored", ongoing)
        assertEquals(app.getString(R.string.video_generation_notification_loading_title), shadowOf(ongoing).contentTitle)
        // 1001 is the ongoing notification's id, kept apart from the result ids 1002 and 1003
        // checked by the tests.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        // Connects, registers the callback, and lets the stand-in generate and call back.
        shadowOf(Looper.getMainLooper()).idle()
        return app.getSystemService(NotificationManager::class.java)!!
    }

    /** Selects a red photo for asset [assetId]. */
    private fun selectRedPhoto(assetId: Int) {
        val photo = File(app.filesDir, "photo.png")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A PNG of 64x48 red pixels is written and then selected, so a readable image exists for
        // asset 42.
        selectImage(assetId, Uri.fromFile(photo))
    }

    @Test
    fun postsCompletionNotification() {
        selectRedPhoto(42)

        val notifications = shadowOf(runService(42))

        val complete = notifications.getNotification(1002)
        assertNotNull(complete)
        assertEquals(app.getString(R.string.video_generation_notification_complete_title), shadowOf(complete).contentTitle)
        // Success and failure notifications exclude each other: a completed run must post no 1003.
        assertNull(notifications.getNotification(1003))
        assertEquals("catsmile_wallpapers_channel", complete.channelId)
        // The video of the photo was written.
        assertTrue(File(CatSmileVideos.root(app), "videos/42_zoom.avi").length() > 0)
    }

    @Test
    fun startWithoutAssetIdDoesNotBlockTheNextStart() {
        selectRedPhoto(42)
        val service = newService()
        // START_NOT_STICKY: no asset id, nothing to generate.
        assertEquals(2, service.onStartCommand(Intent(), 0, 1))

        // The same service instance is reused, so the ignored start with no id must not leave it
        // refusing this one.
        val notifications = shadowOf(runService(42, service))

        assertNotNull(notifications.getNotification(1002))
        assertTrue(File(CatSmileVideos.root(app), "videos/42_zoom.avi").length() > 0)
    }

    @Test
    fun postsFailureNotificationWhenTheImageCannotBeRead() {
        // missing.png is never written, so reading the selected image fails and the run must end
        // with the failure notification.
        selectImage(7, Uri.fromFile(File(app.filesDir, "missing.png")))

        val notifications = shadowOf(runService(7))

        val failure = notifications.getNotification(1003)
        assertNotNull(failure)
        assertEquals(app.getString(R.string.video_generation_notification_failure_title), shadowOf(failure).contentTitle)
        assertNull(notifications.getNotification(1002))
    }
}
