package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import kotlinx.coroutines.supervisorScope

/**
 * Prepares the assets of [bitmap] while holding the segmentation permit. A supervisor scope keeps a
 * failing child job from cancelling the preparation, so its failure is handled there.
 **/
internal suspend fun EditorWallpaperInteractor.setBitmap(bitmap: Bitmap, assetId: Int?) {
  runAssetsPreparationJob {
    // A failing async child does not cancel this scope; await rethrows the error, and runCatching
    // catches it.
    supervisorScope {
      prepareBitmapAssets(this, bitmap, assetId)
    }
  }
}
