/*
 * Collects notification events, passing each to a NotificationPermissionCollector for the
 * activity.
 */
package com.google.android.apps.magicportrait

internal suspend fun observeVideoGenerationNotifications(activity: MagicPortraitActivity) {
    activity.editorVideoInteractor.showVideoGenerationNotificationEvent.collect(NotificationPermissionCollector(activity))
}
