package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus

internal class VideoUriResolver {
    /**
     * Always returns null. A prefabId absent from the map, or one holding a non-Loading
     * status, yields a null active status.
     */
    operator fun invoke(
        prefabId: String,
        cinemagraphVideoStatusMap: Map<String, CinemagraphVideoStatus>
    ): String? {
        // The status is only checked to be a loading state; no URI is produced.
        val activeStatus = cinemagraphVideoStatusMap[prefabId] as? CinemagraphVideoStatus.Loading
        return null
    }
}
