package com.google.android.apps.photoshuffle.shared.model

/**
 * Converts [string] to [AlbumType]. If there is no such value in [AlbumType],
 * returns [AlbumType.UNKNOWN].
 */
fun AlbumType.Companion.toSafeValue(string: String) =
  AlbumType.entries.find { it.name == string } ?: AlbumType.UNKNOWN
