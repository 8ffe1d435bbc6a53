package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus

/**
 * Determines whether the effect is being applied and the UI should show a loading indicator.
 * Returns true if the [prefabId] loading is in progress or update [isVideoEnabled] is in progress.
 */
suspend fun isGeneratingEffectTransform(
    prefabId: String,
    cinemagraphVideoStatusMap: Map<String, *>,
    isVideoEnabled: Boolean
): Boolean {
    // A prefab with no map entry counts as not loading, so isVideoEnabled alone decides the
    // result.
    return cinemagraphVideoStatusMap[prefabId] == CinemagraphVideoStatus.Loading || isVideoEnabled
}
