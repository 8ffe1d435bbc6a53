/*
 * Logs the notification permission result and starts the video generation foreground service only
 * when granted; activity must be assigned before any result arrives.
 */
package com.google.android.apps.magicportrait

import android.util.Log
import androidx.activity.result.ActivityResultCallback

class NotificationPermissionCallback : ActivityResultCallback<Boolean> {
    lateinit var activity: MagicPortraitActivity

    override fun onActivityResult(result: Boolean) {
        Log.d(TAG, "User ${if (result) "granted" else "denied"} permission")

        if (result) {
            activity.startVideoGenerationForegroundService()
        }
    }
}

private const val TAG = "MagicPortraitActivity"
