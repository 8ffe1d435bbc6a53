/*
 * Immutable album record: thumbnail Uri, optional cached thumbnail file, item count, selection
 * flag and type.
 */
package com.google.android.apps.photoshuffle.shared.model

import android.net.Uri
import java.io.File

data class PhotoShuffleAlbum(
    val id: String,
    val title: String,
    val thumbnailUri: Uri,
    val count: Int,
    val selected: Boolean,
    val type: AlbumType,
    val cachedThumbnail: File?
)
