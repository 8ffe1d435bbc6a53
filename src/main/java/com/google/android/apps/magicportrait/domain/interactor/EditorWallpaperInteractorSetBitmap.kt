/*
 * Runs prepareAssets in a supervisorScope, so a failing async child does not cancel its siblings.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap

import kotlinx.coroutines.supervisorScope

internal suspend fun EditorWallpaperInteractor.setBitmapAssets(bitmap: Bitmap, assetId: Int?) =
    supervisorScope { prepareAssets(this, bitmap, assetId) }
