/*
 * Produces cinematic wallpaper assets from a bitmap and manages the models they need.
 * generateCinematicEffect gathers candidate screen sizes from every display, disabled ones
 * included, then passes them with the bitmap and orientation to the asset generator. The status
 * and download methods defer to the models manager. Both lateinit fields must be set before any
 * call, or access throws.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic

import android.graphics.Bitmap
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets

class CinematicLocalPipelineHelper {
  lateinit var modelsManager: MDDModelsManager
  lateinit var assetGenerator: CinematicAssetGenerator

  suspend fun generateCinematicEffect(
    orientationInDegrees: Int,
    sourceBitmap: Bitmap,
  ): CinematicAssets {
    Log.i(TAG, "Generating Cinematic effect")

    // Calculate the aspect ratios that are most likely the display dimensions of the target
    // device.
    val displays =
      assetGenerator.context
        .getSystemService(DisplayManager::class.java)!!
        .getDisplays("android.hardware.display.category.ALL_INCLUDING_DISABLED")

    val displaySizes = ArrayList<Size>()
    // With one display, both orientations are offered: 1080x2400 yields 1080x2400 and 2400x1080.
    // With no displays the list stays empty.
    if (displays.size == 1) {
      val point = Point()
      displays[0].getRealSize(point)
      displaySizes.add(Size(point.x, point.y))
      displaySizes.add(Size(point.y, point.x))
    } else if (displays.size > 1) {
      var minSize = Point()
      var maxSize = Point()

      displays[0].getRealSize(minSize)
      displays[0].getRealSize(maxSize)

      for (i in 1 until displays.size) {
        val currentSize = Point()
        displays[i].getRealSize(currentSize)
        val currentArea = currentSize.x * currentSize.y
        // Displays are ranked by pixel area, and on equal areas the earlier display is kept.
        if (currentArea < minSize.x * minSize.y) {
          minSize = currentSize
        }
        if (currentArea > maxSize.x * maxSize.y) {
          maxSize = currentSize
        }
      }
      // The smallest display is added only as reported, while the largest is added in both
      // orientations, so three sizes result.
      displaySizes.add(Size(minSize.x, minSize.y))
      displaySizes.add(Size(maxSize.x, maxSize.y))
      displaySizes.add(Size(maxSize.y, maxSize.x))
    }

    // The `!!` throws if the generator returns null.
    return assetGenerator.generate(sourceBitmap, displaySizes, orientationInDegrees)!!
  }

  suspend fun getCinematicModelStatus(): CinematicModelStatus {
    Log.i(TAG, "Checking Cinematic model status")

    return if (modelsManager.areMDDModelsDownloaded()) {
      CinematicModelStatus.DOWNLOADED
    } else {
      CinematicModelStatus.FG_DOWNLOAD_AVAILABLE
    }
  }

  suspend fun downloadCinematicModel(): CinematicModelStatus {
    Log.i(TAG, "Downloading Cinematic model")

    // The run receiver is the download result, logged as a file count. DOWNLOADED is returned
    // whenever the download does not throw.
    modelsManager.downloadMDDModels().run {
      Log.d(TAG, "Cinematic models are downloaded: $this files")
    }
    return CinematicModelStatus.DOWNLOADED
  }

  companion object {
    private const val TAG = "CinematicLocalPipelineHelper"
  }
}
