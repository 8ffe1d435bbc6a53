/*
 * Represents video state: ready with a URI, loading, or an error carrying an optional message and
 * an int type.
 */
package com.google.android.apps.magicportrait.shared.model

sealed class CinemagraphVideoStatus {
    data class Ready(val uri: String) : CinemagraphVideoStatus()
    data object Loading : CinemagraphVideoStatus()
    data class Error(val message: String?, val uiType: Int) : CinemagraphVideoStatus()
}
