package com.google.android.apps.magicportrait

import android.app.Notification
import android.app.WallpaperManager
import android.app.wallpaper.setWallpaperComponentWithDescription
import android.content.Context
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

// The hero video apply path of MagicPortraitActivity: its notifications share the ids and the
// channel of VideoGenerationForegroundService.
const val HERO_GENERATION_START_NOTIFICATION_ID = 1001
const val HERO_GENERATION_SUCCESS_NOTIFICATION_ID = 1002
const val HERO_GENERATION_FAILED_NOTIFICATION_ID = 1003

/** Whether the editor is saving the hero video wallpaper. */
val isSavingHeroVideoWallpaper = MutableStateFlow(false)

fun EditorVideoInteractor.setSavingHeroVideoWallpaperDialogVisibility(visible: Boolean) {
  isSavingHeroVideoWallpaper.value = visible
}

/**
 * Waits until the CatSmile service has made the active prefab's video or failed; a made video is
 * set as the home and lock screen wallpaper.
 */
suspend fun EditorVideoInteractor.generateCinemagraphHeroWallpaper(): Boolean {
  cinemagraphVideoStatusMap.first { it[activeCinemagraphPrefabId.value].let { status -> status != null && status != CinemagraphVideoStatus.Loading } }
  // retainAssets gives null unless the video is Ready.
  val description = retainAssets() ?: return false
  WallpaperManager.getInstance(context)
    .setWallpaperComponentWithDescription(description, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
  return true
}

fun createVideoGenerationStartNotification(context: Context): Notification.Builder =
  videoGenerationNotification(context, R.string.video_generation_notification_loading_title, R.string.video_generation_notification_loading_text)
    .setOngoing(true)

fun createVideoGenerationResultNotification(context: Context, success: Boolean): Notification.Builder =
  (if (success) {
    videoGenerationNotification(context, R.string.video_generation_notification_complete_title, R.string.video_generation_notification_complete_text)
  } else {
    videoGenerationNotification(context, R.string.video_generation_notification_failure_title, R.string.notification_default_error_message)
  }).setAutoCancel(true)

private fun videoGenerationNotification(context: Context, title: Int, text: Int) =
  Notification.Builder(context, "catsmile_wallpapers_channel")
    .setSmallIcon(R.drawable.cinemagraph_notification_icon)
    .setContentTitle(context.getString(title))
    .setContentText(context.getString(text))
