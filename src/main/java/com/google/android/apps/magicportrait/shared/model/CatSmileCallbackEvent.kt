package com.google.android.apps.magicportrait.shared.model

import android.app.PendingIntent
import com.google.android.apps.ai.icons.catsmile.aidl.Prefab

/**
 * Set of possible state changes for cat smile callback
 */
sealed class CatSmileCallbackEvent {

    /**
     * Open another page with [intent].
     */
    data class OpenPage(val intent: PendingIntent) : CatSmileCallbackEvent()

    /**
     * Select the prefab with [prefabId].
     */
    data class SelectPrefab(val prefabId: String) : CatSmileCallbackEvent()

    /**
     * Update the list of prefabs.
     */
    data class UpdatePrefabs(
        val prefabIdList: List<Prefab>,
        val defaultPrefabId: String
    ) : CatSmileCallbackEvent()

    /**
     * Report that the video for this prefab failed.
     */
    data class VideoFailure(
        val prefabId: String,
        val errorMessage: String?,
        val uiType: Int,
    ) : CatSmileCallbackEvent()

    /**
     * Report that the video for this prefab is generating.
     */
    data class VideoGenerating(val prefabId: String) : CatSmileCallbackEvent()

    /**
     * Report that the video for this prefab is ready at [videoUri].
     */
    data class VideoReady(
        val prefabId: String,
        val videoUri: String
    ) : CatSmileCallbackEvent()
}
