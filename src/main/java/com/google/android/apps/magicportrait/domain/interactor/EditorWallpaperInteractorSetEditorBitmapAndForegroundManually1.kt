/*
 * Publishes a caller-supplied bitmap and foreground cutout to the repository in stages. Each stage
 * replaces bitmapModel with a copy that adds more: first wallpaper colors, then segmentation, then
 * foreground position. The assembled assets model is then stored and flagged as stored.
 * Cancellation is checked between stages, so a cancelled run stops before later stages, but values
 * already published stay in the repository.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.Duration.Companion.milliseconds

// Sets the editor bitmap and the given foreground directly, then stores the resulting assets model.
internal class EditorWallpaperInteractorSetEditorBitmapAndForegroundManually1(
    val bitmap: Bitmap,
    val interactor: EditorWallpaperInteractor,
    val foreground: Bitmap,
) {
    suspend operator fun invoke() {
        // Reads every ARGB pixel row by row into one array; for example, a 1000x500 bitmap needs a
        // 500000-int array. Identical images therefore get the same bitmapHash.
        val pixels = IntArray(bitmap.width * bitmap.height).also {
            bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }
        val bitmapModel = BitmapModel(
            bitmap,
            bitmapHash = pixels.contentHashCode(),
        )
        interactor.repository.bitmapModel.value = bitmapModel

        val bitmapColors = WallpaperColors.fromBitmap(bitmap)
        val bitmapModelWithColors = bitmapModel.copy(bitmapColors = bitmapColors)
        currentCoroutineContext().ensureActive()

        // Later copies are built from this local value rather than read back from the repository.
        interactor.repository.bitmapModel.value = bitmapModelWithColors
        interactor.setChipColors(bitmapColors)
        currentCoroutineContext().ensureActive()

        // Suspends for 50 ms; like ensureActive, it throws if the coroutine is cancelled.
        delay(50.milliseconds)
        val bitmapModelWithForeground = bitmapModelWithColors.copy(
            segmentation = SegmentationModel.Loaded().also { it.bitmap = foreground }
        )
        currentCoroutineContext().ensureActive()

        val positionData = ForegroundPositionData.fromBitmap(foreground)
        val foregroundPosition = interactor.foregroundPositioner.positionImage(positionData)
        interactor.repository.bitmapModel.value =
            bitmapModelWithForeground.copy(foregroundPosition = foregroundPosition)
        currentCoroutineContext().ensureActive()

        // Reads state that now includes the foreground position written just above, so this write
        // order matters.
        val assetsModel = interactor.currentAssetsModel()
        interactor.wallpaperAssetsManager.storeAssetsModel(assetsModel)
        interactor.repository.weatherAndShapeAssetsStored.value = true
    }
}
