package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpapereffectsgeneration.CinematicEffectRequest
import android.app.wallpapereffectsgeneration.CinematicEffectResponse
import android.graphics.Bitmap
import android.util.Log
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/** Maps the response to a cinematic effect request onto the state of the cinematic models. */
internal fun CinematicEffectResponse.toCinematicModelStatus(): CinematicModelStatus =
  when (statusCode) {
    CinematicEffectResponse.CINEMATIC_EFFECT_STATUS_OK -> CinematicModelStatus.DOWNLOADED
    CinematicEffectResponse.CINEMATIC_EFFECT_STATUS_PENDING -> CinematicModelStatus.IS_DOWNLOADING
    CinematicEffectResponse.CINEMATIC_EFFECT_STATUS_NOT_READY -> CinematicModelStatus.NOT_DOWNLOADED
    CinematicEffectResponse.CINEMATIC_EFFECT_STATUS_ERROR -> CinematicModelStatus.FAILED
    else -> CinematicModelStatus.UNEXPECTED_STATUS
  }

internal suspend fun EditorWallpaperInteractor.runCinematicModelStatusCheck() {
  // supervisorScope keeps a failed async from cancelling this scope, so its exception surfaces
  // only through await below.
  supervisorScope {
    val cinematicModelStatusCheckRequest =
      async(backgroundIODispatcher) {
        val helper = cinematicGenerationHelper
        // Bridges the callback to a suspension; suspendCoroutine is not cancellable, so this waits
        // until the callback resumes it.
        suspendCoroutine<CinematicModelStatus> { continuation ->
          Log.i("CinematicAiAiHelper", "Checking Cinematic model status")
          // A 1x1 probe image is enough to query the model state.
          val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
          val request = CinematicEffectRequest("cinematic-task-probe", bitmap)
          // The callback runs on a new single-thread executor, not on the IO dispatcher; the
          // executor is shut down once the callback has run.
          val executor = Executors.newSingleThreadExecutor()
          helper.effectManager.generateCinematicEffect(
            request,
            executor,
          ) { response ->
            try {
              continuation.resume(response.toCinematicModelStatus())
            } finally {
              executor.shutdown()
            }
          }
        }
      }

    // Any throwable from the request, cancellation included, leaves the status NOT_DOWNLOADED.
    try {
      repository.cinematicModelStatus.value = cinematicModelStatusCheckRequest.await()
    } catch (e: Throwable) {
      repository.cinematicModelStatus.value = CinematicModelStatus.NOT_DOWNLOADED
    }

    Log.d(
      "EditorWallpaperInteractor",
      "Cinematic models are ${repository.cinematicModelStatus.value}",
    )
  }
}
