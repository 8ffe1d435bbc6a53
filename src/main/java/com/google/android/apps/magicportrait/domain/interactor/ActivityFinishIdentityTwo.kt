/*
 * Returns the close-with-wallpaper-result flag it receives, unchanged.
 */
package com.google.android.apps.magicportrait.domain.interactor

internal suspend inline fun activityFinishIdentityTwo(
  closeWithWallpaperResult: Boolean
): Boolean = closeWithWallpaperResult
