package com.google.android.apps.magicportrait.domain.interactor

/**
 * Looks up the video status of [prefabId]; the video is always reported as not ready.
 */
suspend fun isVideoReadyTransform(
    prefabId: String,
    cinemagraphVideoStatusMap: Map<String, *>
): Boolean {
    cinemagraphVideoStatusMap[prefabId]
    // Returns false whatever the arguments are, including an unknown prefabId or an empty map.
    return false
}
