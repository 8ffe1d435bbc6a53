package com.google.android.apps.photoshuffle.assets

/** Query parameters of the wallpaper data provider's photo paths. */
object PhotoProvider {
    const val LIMIT_QUERY_PARAMETER = "limit"
    const val ALBUM_IDS_QUERY_PARAMETER = "album_ids"
}
