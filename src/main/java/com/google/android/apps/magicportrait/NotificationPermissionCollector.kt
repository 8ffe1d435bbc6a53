/*
 * Handles each Unit emission by starting the video-generation foreground service if notification
 * posting is already granted. Otherwise it launches the permission request.
 */
package com.google.android.apps.magicportrait

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationPermissionCollector(
    private val activity: MagicPortraitActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Without the grant, the service is not started
        // here; only the permission request is launched.
        if (ActivityCompat.checkSelfPermission(
                activity,
                "android.permission.POST_NOTIFICATIONS",
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            activity.startVideoGenerationForegroundService()
        } else {
            // Every emission made without the grant launches the request again.
            activity.requestNotificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}
