/*
 * Marks the cinematic models as downloading, then requests an effect on a 1x1 bitmap on the
 * background IO dispatcher and suspends until the callback delivers a response. Its mapped status
 * is stored in the repository; FAILED or UNEXPECTED_STATUS also raises the failure toast flag.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpapereffectsgeneration.CinematicEffectRequest
import android.graphics.Bitmap
import android.util.Log
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.supervisorScope

internal suspend fun EditorWallpaperInteractor.runCinematicModelDownload() {
  // Set before the request so observers see IS_DOWNLOADING while the callback is pending; the
  // awaited result below overwrites it.
  repository.cinematicModelStatus.value = CinematicModelStatus.IS_DOWNLOADING
  supervisorScope {
    val cinematicModelDownloadRequest =
      async(backgroundIODispatcher) {
        val helper = cinematicGenerationHelper
        suspendCoroutine<CinematicModelStatus> { continuation ->
          Log.i("CinematicAiAiHelper", "Downloading Cinematic model")
          // Requesting an effect on a 1x1 image triggers the model download.
          val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
          val request = CinematicEffectRequest("cinematic-task-ml-download", bitmap)
          val executor = Executors.newSingleThreadExecutor()
          helper.effectManager.generateCinematicEffect(
            request,
            executor,
          ) { response ->
            executor.shutdown()
            // Maps the response, e.g. CINEMATIC_EFFECT_STATUS_PENDING becomes IS_DOWNLOADING,
            // which is then stored with no toast.
            continuation.resume(response.toCinematicModelStatus())
          }
        }
      }

    // Unlike the status check, a failure here is not caught and propagates to the caller.
    val downloadStatus = cinematicModelDownloadRequest.await()
    repository.cinematicModelStatus.value = downloadStatus
    if (
      downloadStatus == CinematicModelStatus.FAILED ||
        downloadStatus == CinematicModelStatus.UNEXPECTED_STATUS
    ) {
      repository.showCinematicModelDownloadFailedToast.update { true }
      Log.e("EditorWallpaperInteractor", "Failed to download cinematic models")
    } else {
      Log.i("EditorWallpaperInteractor", "Cinematic models download complete")
    }
  }
}
