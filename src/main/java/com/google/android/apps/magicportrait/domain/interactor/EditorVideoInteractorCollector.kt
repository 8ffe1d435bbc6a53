/*
 * Handles values from three flows for EditorVideoInteractor, choosing the branch by the kind given
 * at construction: original-bitmap flags, wallpaper effect types, or CatSmile callback events. The
 * first two branches forward state to the CatSmile service helper. Callback events update the
 * video repository: per-prefab video status, the prefab list with loaded icons, and the active
 * prefab and effect. The interactor field must be set before the collector receives any value.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.ActivityOptions
import android.app.PendingIntent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log

import com.google.android.apps.magicportrait.shared.model.CatSmileCallbackEvent
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.PrefabModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private const val TAG = "EditorVideoInteractor"

/**
 * Collector used by [EditorVideoInteractor]: kind 0 handles the original bitmap being stored,
 * kind 1 handles wallpaper effect type changes and any other kind handles CatSmile callback events.
 */
class EditorVideoInteractorCollector(
    private val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Set by the observers before collecting; emit dereferences it with !! and throws if it is
     * still null.
     */
    @JvmField
    var interactor: EditorVideoInteractor? = null

    /**
     * Each branch casts the value to the type its kind expects, so a collector given the wrong
     * flow throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind.toInt()) {
            0 -> {
                val originalBitmapStored = value as Boolean
                // Only a true flag triggers work; false emissions are ignored.
                if (!originalBitmapStored) {
                    return
                }

                val interactor = this.interactor!!
                val assetId = interactor.editorWallpaperRepository.bitmapModel.value?.assetId
                // A missing or zero asset id means no usable stored image, so the helper is not
                // notified.
                if (assetId == null || assetId == 0) {
                    return
                }

                val catSmileServiceHelper = interactor.catSmileServiceHelper
                // For asset id 42 this builds a content uri with path image and query asset_id=42.
                val imageUri = Uri.Builder()
                    .scheme("content")
                    .authority("com.google.android.apps.magicportrait.provider")
                    .appendPath("image")
                    .appendQueryParameter("asset_id", assetId.toString())
                    .build()

                catSmileServiceHelper.onImageSelected(assetId, imageUri)
            }

            1 -> {
                val wallpaperEffectType = value as WallpaperEffectType
                val interactor = this.interactor!!
                // The CatSmile tab counts as selected only for the VIDEO and CINEMATIC effect
                // types; every other type passes false.
                interactor.catSmileServiceHelper.onCatSmileTabSelected(
                    wallpaperEffectType == WallpaperEffectType.VIDEO ||
                        wallpaperEffectType == WallpaperEffectType.CINEMATIC
                )
            }

            else -> {
                val event = value as CatSmileCallbackEvent
                val interactor = this.interactor!!
                val editorVideoRepository = interactor.editorVideoRepository
                Log.d(TAG, "Received catSmile event: $event")
                when (event) {
                    is CatSmileCallbackEvent.OpenPage -> {
                        val options = ActivityOptions.makeBasic()
                        // The start mode is set on the options whose bundle is passed to the send
                        // call below.
                        options.pendingIntentBackgroundActivityStartMode = 4
                        // A cancelled pending intent is only logged, so a stale page link does not
                        // end the collection.
                        try {
                            event.intent.send(options.toBundle())
                        } catch (e: PendingIntent.CanceledException) {
                            Log.e(TAG, "pending intent of ${event.intent} was canceled")
                        }
                    }

                    is CatSmileCallbackEvent.VideoGenerating -> {
                        // Adding a pair to the map replaces any earlier status for that prefab, so
                        // only the latest status is kept.
                        editorVideoRepository.cinemagraphVideoStatusMap.update { map ->
                            map + (event.prefabId to CinemagraphVideoStatus.Loading)
                        }
                        // Emitted after the status is set to Loading, so listeners see the
                        // generating state already in place.
                        editorVideoRepository.showVideoGenerationNotificationEvent.emit(Unit)
                    }

                    is CatSmileCallbackEvent.VideoReady -> {
                        editorVideoRepository.cinemagraphVideoStatusMap.update { map ->
                            map + (event.prefabId to CinemagraphVideoStatus.Ready(uri = event.videoUri))
                        }
                    }

                    is CatSmileCallbackEvent.VideoFailure -> {
                        editorVideoRepository.cinemagraphVideoStatusMap.update { map ->
                            map + (event.prefabId to CinemagraphVideoStatus.Error(
                                message = event.errorMessage,
                                uiType = event.uiType
                            ))
                        }
                    }

                    is CatSmileCallbackEvent.UpdatePrefabs -> {
                        // Each incoming prefab becomes a PrefabModel whose icon is loaded from its
                        // uri string; the whole list replaces the previous one.
                        editorVideoRepository.cinemagraphPrefabs.value =
                            event.prefabIdList.map { oldPrefab ->
                                val id = oldPrefab.id
                                val uriString = oldPrefab.iconUri
                                // A failed open or decode is logged and gives null, and a null
                                // stream or result also falls back to an empty ColorDrawable, so
                                // every prefab gets an icon.
                                val drawable = try {
                                    interactor.context.contentResolver.openInputStream(Uri.parse(uriString))
                                        .use { inputStream ->
                                            Drawable.createFromStream(inputStream, uriString)
                                        }
                                } catch (e: Exception) {
                                    Log.e(TAG, "Failed to create Drawable from $uriString", e)
                                    null
                                } ?: ColorDrawable()
                                PrefabModel().apply {
                                    this.id = id
                                    this.iconDrawable = drawable
                                    this.title = oldPrefab.title
                                    this.description = oldPrefab.description
                                    this.enabled = oldPrefab.enabled
                                }
                            }
                        // Only the first prefab list applies the default selection.
                        if (editorVideoRepository.waitingForPrefabList.compareAndSet(true, false)) {
                            // If the animate tab was the default, that flag is just cleared and
                            // the selection is left as is; otherwise VIDEO and the event's default
                            // prefab are chosen, with toggle off so they are always set.
                            if (interactor.isAnimateTabDefault.value) {
                                editorVideoRepository.isAnimateTabDefault.update { false }
                            } else {
                                interactor.setCinemagraphEffect(Cinemagraph.VIDEO, false)
                                interactor.setActiveCinemagraphPrefabId(event.defaultPrefabId, false)
                            }
                        }
                    }

                    is CatSmileCallbackEvent.SelectPrefab -> {
                        val prefabId = event.prefabId
                        // For example, "3d_motion_prefab_id" maps to THREE_D, "None" to NONE, and
                        // any other id to VIDEO.
                        val cinemagraph = if (prefabId == "None") {
                            Cinemagraph.NONE
                        } else if (prefabId == "3d_motion_prefab_id") {
                            Cinemagraph.THREE_D
                        } else {
                            Cinemagraph.VIDEO
                        }
                        interactor.setCinemagraphEffect(cinemagraph, false)
                        // Written straight to the repository, so unlike
                        // setActiveCinemagraphPrefabId this does not call onPrefabSelected and the
                        // toggle rule is skipped.
                        editorVideoRepository.activeCinemagraphPrefabId.value = prefabId
                        // The effect type changes only while it is already VIDEO or CINEMATIC:
                        // with VIDEO current and THREE_D chosen it becomes CINEMATIC, and any
                        // other current type stays unchanged.
                        interactor.editorWallpaperRepository.wallpaperEffectType.update { currentType ->
                            if (currentType == WallpaperEffectType.CINEMATIC ||
                                currentType == WallpaperEffectType.VIDEO
                            ) {
                                if (cinemagraph == Cinemagraph.THREE_D) {
                                    WallpaperEffectType.CINEMATIC
                                } else {
                                    WallpaperEffectType.VIDEO
                                }
                            } else {
                                currentType
                            }
                        }
                    }
                }
            }
        }
    }
}
