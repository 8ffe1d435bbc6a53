package com.google.android.apps.magicportrait.assets

import android.content.Context
import android.net.Uri

/** Reaches the wallpaper picker's list of recently used wallpapers. */
class RecentWallpapersHelper {
  lateinit var context: Context

  companion object {
    /** Rows of the recent wallpapers, with the columns "component" and "description_id". */
    val LIST_RECENT_URI: Uri = Uri.parse("content://com.android.wallpaper.recents/list_recent")
  }
}
