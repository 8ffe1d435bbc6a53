/*
 * Starts cinematic generation for the current wallpaper asset. It marks the status GENERATING,
 * prepares a software ARGB_8888 bitmap, and then runs ToggleCinematicBody inside a
 * supervisorScope. Generation failures and other errors are logged and, while the caller's scope
 * is still active, handled by the error lambda. Cancellation is only logged.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import android.util.Log
import com.google.android.apps.magicportrait.cinematic.exceptions.CinematicEffectGenerationFailedException
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope

internal class ToggleCinematic(private val interactor: EditorWallpaperInteractor) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.cinematicAssetsStatus.value =
            EffectAssetsStatus.GENERATING
        val bitmapModel = interactor.currentAssetsModel()!!.bitmapModel
        var softwareBitmap =
            interactor.softwareBitmapforCinematic // Software bitmap is required for
        // generating cinematic effect
        if (softwareBitmap == null) {
            // The interactor's cached software bitmap is used when set. Otherwise a bitmap whose
            // config is not ARGB_8888, such as a HARDWARE one, is copied to ARGB_8888, and an
            // ARGB_8888 bitmap is used as is.
            softwareBitmap = bitmapModel.bitmap.let {
                if (it.config != Bitmap.Config.ARGB_8888) {
                    it.copy(Bitmap.Config.ARGB_8888, false)
                } else {
                    it
                }
            }
        }
        val assetId: Int = bitmapModel.assetId
        val bitmap: Bitmap = softwareBitmap
        val wallpaperColors = bitmapModel.bitmapColors
        // Lambda id 0 marks assets NOT_AVAILABLE, turns cinematic off and requests the failure
        // toast.
        val errorBlock = ToggleCinematicLambda(0, interactor)

        try {
            // supervisorScope waits for its children, including the background store job, and
            // rethrows the body's own failure here so the catches below handle it.
            supervisorScope(
                ToggleCinematicBody(interactor, wallpaperColors, assetId, bitmap)
            )
        } catch (e: CinematicEffectGenerationFailedException) {
            // Only status code 6 also marks the image as unsuitable for cinematic; every failure
            // still goes through the error block below.
            if (e.statusCode == 6) {
                interactor.repository.imageSuitableForCinematic.value = false
            }
            Log.e(
                "EditorWallpaperInteractor",
                "Failed to generate cinematic effect, status code=" + e.statusCode,
                e
            )
            if (scope.isActive) { // to make sure it isn't coroutine cancellation
                errorBlock.run {
                    invoke()
                }
            }
        } catch (e: CancellationException) {
            // The status stays GENERATING and the error block is not run on cancellation.
            Log.d("EditorWallpaperInteractor", "Generating cinematic effect if cancelled", e)
        } catch (e: Throwable) {
            Log.e(
                "EditorWallpaperInteractor",
                "An error occurred while generating cinematic effect isActive=${scope.isActive}",
                e
            )
            if (scope.isActive) { // to make sure it isn't coroutine cancellation
                errorBlock.run {
                    invoke()
                }
            }
        }
    }

}
