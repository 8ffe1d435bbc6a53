/*
 * Album kinds; toSafeValue matches names exactly and case-sensitively, returning UNKNOWN for any
 * unmatched string.
 */
package com.google.android.apps.photoshuffle.shared.model

enum class AlbumType {
    UNKNOWN,
    HIGHLIGHTS,
    FAVORITES,
    ;

    companion object {
        fun toSafeValue(value: String): AlbumType {
            return AlbumType.values().firstOrNull { it.name == value } ?: UNKNOWN
        }
    }
}
