/*
 * Turns the editor's wallpaper bitmap into cinematic effect assets and keeps the on-device
 * cinematic models checked and downloaded. It owns no state of its own: every result is written to
 * the repository's flows (enabled flag, assets status, generation error, model status, stored
 * flag), to its light-assets cache and to its assets channel. Work runs as coroutines launched in
 * the injected scope and moved onto the IO or default dispatcher. observeCinematicAssets,
 * generation and the download path all end up calling sendCheckCinematicModelStatusRequest, which
 * may in turn start a download. A successful generation sets cinematicAssetsStored, which is what
 * lets retainAssets stop waiting.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.data.repository.EditorCinematicRepository
import com.google.android.apps.magicportrait.data.repository.EditorVideoRepository
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.generateeffect.cinematic.exceptions.CinematicEffectGenerationFailedException
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.utils.ConnectivityUtils

import dagger.internal.Provider

import java.util.concurrent.CancellationException

import kotlin.math.max

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Interactor class to handle use-cases on cinematic effect. [EditorCinematicInteractor_Factory]
 * assigns every lateinit member and starts [observeCinematicAssets].
 */
class EditorCinematicInteractor {
  /**
   * Reading any of these lateinit members before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var repository: EditorCinematicRepository
  lateinit var editorVideoRepository: EditorVideoRepository
  lateinit var editorWallpaperRepository: EditorWallpaperRepository
  lateinit var context: Context
  lateinit var backgroundDefaultDispatcher: CoroutineDispatcher
  lateinit var backgroundIODispatcher: CoroutineDispatcher
  lateinit var scope: CoroutineScope
  /**
   * Generation holds a permit only around the pipeline call, so the permit count bounds how many
   * pipeline runs overlap.
   */
  lateinit var cinematicGenerationSemaphore: Semaphore
  lateinit var connectivityUtils: ConnectivityUtils
  /**
   * get() is called at each use instead of keeping one helper in a field.
   */
  lateinit var cinematicGenerationHelperProvider: Provider<CinematicLocalPipelineHelper>
  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl

  /**
   * Of the exposed flows, only this one is read here, by retainAssets; the methods write to the
   * repository's flows.
   */
  lateinit var isCinematicEnabled: StateFlow<Boolean>

  lateinit var cinematicAssetsStatus: StateFlow<EffectAssetsStatus>

  lateinit var cinematicAssets: Flow<CinematicAssetsModel>

  lateinit var cinematicGenerationError: StateFlow<CinematicAssetsGenerationError>

  lateinit var cinematicModelStatus: StateFlow<CinematicModelStatus?>

  lateinit var isGeneratingEffect: Flow<Boolean>

  lateinit var shouldDisplayCinematicPreview: Flow<Boolean>

  /**
   * Both conditions must hold, so GENERATING with cinematic disabled gives false.
   */
  fun isGeneratingCinematic(effectAssetsStatus: EffectAssetsStatus, isCinematicEnabled: Boolean) =
    (effectAssetsStatus == EffectAssetsStatus.GENERATING) && isCinematicEnabled

  /**
   * All three conditions must hold; AVAILABLE assets still give false while the effect type is not
   * CINEMATIC.
   */
  fun canDisplayCinematicPreview(
    wallpaperEffect: WallpaperEffectType,
    isCinematicEnabled: Boolean,
    cinematicAssetsStatus: EffectAssetsStatus,
  ) =
    wallpaperEffect == WallpaperEffectType.CINEMATIC &&
      isCinematicEnabled &&
      cinematicAssetsStatus == EffectAssetsStatus.AVAILABLE

  /**
   * Kept so that enableCinematic can cancel a running generation before it launches a new one.
   */
  var cinematicEffectGenerationJob: Job? = null

  var checkCinematicModelsStatusJob: Job? = null

  var downloadCinematicModelsJob: Job? = null

  /**
   * After a successful generation this holds only the colors and the asset id; its effect data is
   * null.
   */
  val loadedLightCinematicAssets: CinematicAssetsModel?
    get() = repository.loadedLightCinematicAssets

  // Watches whether the 3D cinematic preview can be shown and re-emits the cached assets.
  suspend fun observeCinematicAssets() {
      // The combined value is true only when the effect is CINEMATIC, the cinemagraph is THREE_D
      // and the models are DOWNLOADED; distinctUntilChanged limits the collector to changes, and
      // collect suspends for as long as the combined flows keep emitting.
      combine(
          editorWallpaperRepository.wallpaperEffectType,
          editorVideoRepository.activeCinemagraphEffect,
          repository.cinematicModelStatus,
        ) { wallpaperEffectType, cinemagraphEffect, cinematicDownloadStatus ->
          when {
            wallpaperEffectType != WallpaperEffectType.CINEMATIC -> false

            cinemagraphEffect != Cinemagraph.THREE_D -> false

            cinematicDownloadStatus != CinematicModelStatus.DOWNLOADED -> false

            else -> true
          }
        }
        .distinctUntilChanged()
        .collect {
          val assetsLoaded = repository.loadedLightCinematicAssets
          // A change to true with cached light assets re-sends them and re-checks the models; a
          // change to false does nothing.
          if (it && assetsLoaded != null) {
            repository.cinematicAssetsChannel.send(assetsLoaded)
            sendCheckCinematicModelStatusRequest()
          }
        }
  }

  fun enableCinematic() {
    // The flag is turned on before the early-return check, so it is set even when no generation
    // starts.
    repository.isCinematicEnabled.update { true }
    // Because && binds tighter than ||, this returns when generation is already running, or when
    // light assets exist, are AVAILABLE and carry no error.
    if (repository.cinematicAssetsStatus.value == EffectAssetsStatus.GENERATING ||
      repository.loadedLightCinematicAssets != null &&
        repository.cinematicAssetsStatus.value == EffectAssetsStatus.AVAILABLE &&
        repository.cinematicGenerationError.value == CinematicAssetsGenerationError.NONE
    ) {
      return
    } else {
      cinematicEffectGenerationJob?.cancel()
      cinematicEffectGenerationJob =
        scope.launch {
          // With no bitmap or an asset id of 0, the job ends without touching the status or the
          // error.
          val bitmapModel = editorWallpaperRepository.bitmapModel.value ?: return@launch
          val inputBitmap = bitmapModel.bitmap
          val bitmapColors = bitmapModel.bitmapColors
          val assetId = bitmapModel.assetId.takeIf { it != 0 } ?: return@launch
          val maxDim = max(inputBitmap.width, inputBitmap.height)
          // The ratio is always at least 1: 3000x1000 gives 3.0, and 1000x3000 gives 0.333, which
          // is inverted to 3.0; both exceed 2.5 and are rejected, as is 200x150 because its
          // longest side is under 256.
          val ratio =
            inputBitmap.width.toFloat().let { width ->
              val r = width / inputBitmap.height
              if (r < 1.0f) 1.0f / r else r
            }
          val isAspectRatioTooExtreme = ratio > 2.5f
          if (isAspectRatioTooExtreme || maxDim < 256) {
            // Only the error is set here; the status and the enabled flag stay as they were.
            repository.cinematicGenerationError.value = CinematicAssetsGenerationError.IMAGE_NOT_SUITABLE
            return@launch
          }
          // Captured before it becomes GENERATING so that cleanup can restore it.
          val previousStatus = repository.cinematicAssetsStatus.value
          repository.cinematicAssetsStatus.value = EffectAssetsStatus.GENERATING
          repository.cinematicGenerationError.value = CinematicAssetsGenerationError.NONE
          // On failure, cinematic is switched off and the status returns to its value before
          // GENERATING.
          val cleanup = {
            repository.isCinematicEnabled.value = false
            repository.cinematicAssetsStatus.value = previousStatus
          }
          try {
            supervisorScope {
              // A model already stored for this asset id skips the pipeline and the later store.
              val existingModel =
                withContext(backgroundIODispatcher) {
                  wallpaperAssetsManager.loadCinematicAssetsModel(assetId, true)
                }
              // Throws if this job was cancelled during the load, so a superseded run stops before
              // it generates.
              ensureActive()
              val assetsModel =
                existingModel
                  ?: withContext(backgroundDefaultDispatcher) {
                    val configBitmap =
                      if (inputBitmap.config == Bitmap.Config.ARGB_8888) inputBitmap
                      else inputBitmap.copy(Bitmap.Config.ARGB_8888, false)
                    // Downscale so that the longest side is at most 2048 pixels.
                    val resizedBitmap =
                      if (configBitmap.width <= 2048 && configBitmap.height <= 2048) {
                        configBitmap
                      } else {
                        // For example, 4096x3072 gives a scale of 0.5 and a 2048x1536 result.
                        val scale = 2048.0f / max(configBitmap.width, configBitmap.height)
                        Bitmap.createScaledBitmap(
                          configBitmap,
                          (configBitmap.width * scale).toInt(),
                          (configBitmap.height * scale).toInt(),
                          true,
                        )
                      }
                    // Only the intermediate ARGB_8888 copy is recycled, never the caller's input,
                    // and not when it is itself passed on unscaled.
                    if (configBitmap != inputBitmap && configBitmap != resizedBitmap)
                      configBitmap.recycle()
                    cinematicGenerationSemaphore.withPermit {
                      val helper = cinematicGenerationHelperProvider.get()
                      helper.generateCinematicEffect(assetId, resizedBitmap)
                    }
                  }
              // The full model carries the effect data and colors but no asset id; the cached
              // light copy below is the reverse.
              val model = CinematicAssetsModel(assetsModel, bitmapColors, null)
              // Checked again so that a cancelled run publishes nothing.
              ensureActive()
              // Publish first, then update the status flows, store fresh results, and only at the
              // end set the stored flag that retainAssets waits on.
              repository.cinematicAssetsChannel.send(model)
              repository.loadedLightCinematicAssets =
                CinematicAssetsModel(null, bitmapColors, assetId)
              repository.cinematicAssetsStatus.value = EffectAssetsStatus.AVAILABLE
              repository.cinematicGenerationError.value = CinematicAssetsGenerationError.NONE
              repository.cinematicModelStatus.value = CinematicModelStatus.DOWNLOADED
              // Models loaded from storage are not written back.
              if (existingModel == null) {
                withContext(backgroundIODispatcher) { wallpaperAssetsManager.storeAssetsModel(model) }
              }
              repository.cinematicAssetsStored.value = true
            }
          } catch (cinematicEffectGenerationFailedException: CinematicEffectGenerationFailedException) {
            Log.e(
              TAG,
              "Failed to generate cinematic effect, status code=" +
                cinematicEffectGenerationFailedException.statusCode,
              cinematicEffectGenerationFailedException,
            )
            // Here isActive belongs to the launched job; a cancelled job leaves the state alone.
            if (!isActive) {
              return@launch
            }
            // Maps the pipeline status code to the error shown to the user.
            when (cinematicEffectGenerationFailedException.statusCode) {
              // For example, code 2 gives TRY_AGAIN_LATER and also triggers a model-status check,
              // 6 gives IMAGE_NOT_SUITABLE, and unlisted codes give FAILED_TO_GENERATE.
              2,
              3,
              4 -> {
                CinematicAssetsGenerationError.TRY_AGAIN_LATER
              }

              5 -> {
                CinematicAssetsGenerationError.UNEXPECTED
              }

              6 -> {
                CinematicAssetsGenerationError.IMAGE_NOT_SUITABLE
              }

              else -> {
                CinematicAssetsGenerationError.FAILED_TO_GENERATE
              }
            }.also { repository.cinematicGenerationError.value = it }
            // Runs after the error is set: cinematic is switched off and the earlier status comes
            // back.
            cleanup()
            if (cinematicEffectGenerationFailedException.statusCode == 2) {
              sendCheckCinematicModelStatusRequest()
            }
          } catch (cancellationException: CancellationException) {
            Log.d(TAG, "Generating cinematic effect was cancelled", cancellationException)
            throw cancellationException
          } catch (throwable: Throwable) {
            Log.e(
              TAG,
              "An error occurred while generating cinematic effect isActive=" + isActive,
              throwable,
            )
            // A cancelled job logs the error but leaves the error and status to whichever run
            // replaced it.
            if (isActive) {
              repository.cinematicGenerationError.value = CinematicAssetsGenerationError.FAILED_TO_GENERATE
              cleanup()
            }
          }
        }
    }
  }

  fun checkCinematicModelStatus() {
    // Each call replaces the stored job reference with the newly launched one.
    checkCinematicModelsStatusJob = scope.launch { sendCheckCinematicModelStatusRequest() }
  }

  fun downloadCinematicModels() {
    downloadCinematicModelsJob = scope.launch { sendDownloadCinematicModelsRequest() }
  }

  fun setCinematicAssetsModel(cinematicAssetsModel: CinematicAssetsModel) {
    // Sending happens in a launched coroutine, so the caller never suspends on the channel.
    scope.launch { repository.cinematicAssetsChannel.send(cinematicAssetsModel) }
  }

  /**
   * Suspends until the stored flag becomes true, which in this class happens only after a
   * successful generation; it then returns null unless light assets exist and cinematic is
   * enabled.
   */
  suspend fun retainAssets() =
    repository.cinematicAssetsStored.first { it }.let {
      val light = repository.loadedLightCinematicAssets
      if (light != null && isCinematicEnabled.value) {
        WallpaperDescriptionUtils.toWallpaperDescription(light, context)
      } else {
        null
      }
    }

  suspend fun sendCheckCinematicModelStatusRequest() {
    // Any failure other than cancellation is recorded as the FAILED status instead of being
    // thrown.
    val cinematicModelsStatus = try {
      withContext(backgroundIODispatcher) {
        cinematicGenerationHelperProvider.get().getCinematicModelStatus()
      }
    } catch (cancellationException: CancellationException) {
      Log.d(TAG, "Checking cinematic models status was cancelled")
      throw cancellationException
    } catch (throwable: Throwable) {
      Log.e(TAG, "Failed to check cinematic models status", throwable)
      CinematicModelStatus.FAILED
    }
    repository.cinematicModelStatus.value = cinematicModelsStatus
    // Downloads start automatically only when a foreground download is available and Wi-Fi is
    // connected; the download runs inline, so the log below comes after it finishes.
    if (cinematicModelsStatus == CinematicModelStatus.FG_DOWNLOAD_AVAILABLE && connectivityUtils.isWifiOnAndConnected()) {
      sendDownloadCinematicModelsRequest()
    }
    Log.d(TAG, "Check cinematic models status: $cinematicModelsStatus")
  }

  suspend fun sendDownloadCinematicModelsRequest() {
    val cinematicModelStatus = repository.cinematicModelStatus
    // IS_DOWNLOADING is published before the call and is then replaced by the returned status, or
    // by FAILED on error.
    cinematicModelStatus.value = CinematicModelStatus.IS_DOWNLOADING
    try {
      withContext(backgroundIODispatcher) {
        cinematicGenerationHelperProvider.get().downloadCinematicModel()
      }.let {
        cinematicModelStatus.value = it
        Log.d(TAG, "Download cinematic models status: $it")
      }
    } catch (cancellationException: CancellationException) {
      Log.d(TAG, "Downloading cinematic models status was cancelled")
      throw cancellationException
    } catch (throwable: Throwable) {
      Log.e(TAG, "Failed to download cinematic models", throwable)
      cinematicModelStatus.value = CinematicModelStatus.FAILED
    }
  }

  companion object {
    /**
     * Tag passed to every Log call in this class.
     */
    private const val TAG = "EditorCinematicInteractor"
  }
}
