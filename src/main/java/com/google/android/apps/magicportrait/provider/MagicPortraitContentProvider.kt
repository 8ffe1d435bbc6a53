/*
 * Serves read-only data to other apps from two entry points that share one UriMatcher built at
 * construction. query echoes weather effect parameters back as a one-row cursor, or lists which of
 * the home and lock wallpapers belong to Magic Portrait together with a thumbnail URI for each.
 * openFile hands out read-only descriptors for stored asset images and photo shuffle thumbnails
 * kept in device-protected storage. A thumbnail URI returned by query points back at this
 * provider's thumbnail path, so a client lists first and then opens each file. Insert, update,
 * delete and getType change nothing and return null or zero.
 */
package com.google.android.apps.magicportrait.provider

import android.app.WallpaperManager
import android.app.wallpaper.getWallpaperInstance
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import java.io.File
import java.util.NoSuchElementException

/** Content provider exposing weather effect parameters and current Magic Portrait thumbnails. */
class MagicPortraitContentProvider : ContentProvider() {
  /**
   * Filled once in init and only read afterwards; a URI matching none of the five paths yields
   * NO_MATCH (-1), which falls to the default branch of query and openFile.
   */
  val uriMatcher: UriMatcher

  init {
    val matcher = UriMatcher(UriMatcher.NO_MATCH)
    with(matcher) {
      addURI(
        "com.google.android.apps.magicportrait.provider",
        "set_effect",
        SET_EFFECT
      )
      addURI(
        "com.google.android.apps.magicportrait.provider",
        "thumbnail",
        THUMBNAIL
      )
      addURI(
        "com.google.android.apps.magicportrait.provider",
        "currentthumbnails",
        CURRENT_THUMBNAILS
      )
      addURI("com.google.android.apps.magicportrait.provider", "image", IMAGE)
      addURI("com.google.android.apps.magicportrait.provider", "ps_thumbnail", PS_THUMBNAIL)
    }
    uriMatcher = matcher
  }

  override fun onCreate(): Boolean {
    val appContext = requireNotNull(context)
    // Touches the application's component graph so that it is initialized.
    (appContext as MagicPortraitApplication).componentGraph
    return true
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? {
    // The thumbnail, image and ps_thumbnail paths are not handled here and give an empty cursor
    // with no columns.
    when (uriMatcher.match(uri)) {
      SET_EFFECT -> {
        // Only effect_type=weather produces a row; a missing or other value gives an empty,
        // columnless cursor. A parameter absent from the URI becomes a null cell, as does any
        // projection column other than the three named, so
        // set_effect?effect_type=weather&weather_type=rain yields "rain" and two null textures.
        when (uri.getQueryParameter("effect_type")) {
          "weather" -> {
            val weatherType = uri.getQueryParameter("weather_type")
            val foregroundTexture = uri.getQueryParameter("foreground_texture")
            val backgroundTexture = uri.getQueryParameter("background_texture")
            val weatherProjection = MagicPortraitInfoContract.Weather.DEFAULT_PROJECTION
            val weatherCursor = MatrixCursor(weatherProjection)
            weatherCursor.addRow(
              weatherProjection.map { column ->
                when (column) {
                  "weather_type" -> weatherType
                  "foreground_texture" -> foregroundTexture
                  "background_texture" -> backgroundTexture
                  else -> null
                }
              }
            )
            return weatherCursor
          }
        }
        return MatrixCursor(emptyArray())
      }
      CURRENT_THUMBNAILS -> {
        return getCurrentWallpaperThumbnails()
      }
    }
    return MatrixCursor(emptyArray())
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null // Not implemented
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int {
    return 0 // Not implemented
  }

  override fun delete(
    uri: Uri,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int {
    return 0 // Not implemented
  }

  override fun getType(uri: Uri): String? {
    return null // Not implemented
  }

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
    // Without a context nothing can be opened.
    context ?: return null
    val match = uriMatcher.match(uri)
    return when (match) {
      // The image handed to other apps is the same stored bitmap as the thumbnail.
      THUMBNAIL, IMAGE -> {
        val assetIdString = uri.getQueryParameter("asset_id") ?: return null
        try {
          // A non-numeric asset_id throws NumberFormatException, which the catch below logs before
          // returning null; parsing then printing normalizes the name, so "007" looks for file
          // "7".
          val assetId = assetIdString.toInt()
          val packageContext = context!!
          // A context that is already device-protected is used as is; otherwise a device-protected
          // one is created, so both branches read the same filesDir.
          val storageContext = if (packageContext.isDeviceProtectedStorage) {
            packageContext
          } else {
            packageContext.createDeviceProtectedStorageContext()
          }
          // The image handed to other apps while the editor holds it is stored under its temporary name.
          val file = File(storageContext.filesDir, assetId.toString()).takeIf { match == THUMBNAIL || it.exists() }
            ?: File(storageContext.filesDir, WallpaperAssetsManagerImpl.getTemporaryFileName(assetId.toString()))
          if (file.exists()) {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
          } else {
            null
          }
        } catch (e: Exception) {
          Log.e(TAG, "Failed to open asset file for thumbnail", e)
          null
        }
      }
      PS_THUMBNAIL -> {
        // The thumbnail of a photo shuffle is the "thumb" file in the shuffle's own folder.
        val shuffleId = uri.getQueryParameter("shuffle_id") ?: return null
        // Unlike the asset branch, this always creates a new device-protected context.
        val filesDir = context!!.createDeviceProtectedStorageContext().filesDir
        val file = File(File(filesDir, shuffleId), "thumb")
        // An id naming another folder, such as "../x", opens nothing.
        if (file.canonicalFile.parentFile?.parentFile == filesDir.canonicalFile && file.exists()) {
          ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } else {
          null
        }
      }
      else -> {
        // SET_EFFECT and CURRENT_THUMBNAILS also land here, since they have no file.
        Log.e(TAG, "Failed to open file, unrecognized URI: $uri")
        null
      }
    }
  }

  /** Gets current Magic Portrait thumbnails in home and lock screen, as a cursor dataset. */
  private fun getCurrentWallpaperThumbnails(): Cursor {
    val wallpaperProjection = MagicPortraitInfoContract.CurrentThumbnails.DEFAULT_PROJECTION
    val wallpaperCursor = MatrixCursor(wallpaperProjection)

    // The home wallpaper is checked before the lock wallpaper, since mapOf keeps insertion order.
    // A slot contributes an asset id only when its wallpaper component is in the magicportrait
    // package and the description yields an id.
    val assetIdsWithWallpaperDestinations = mapOf(
      WallpaperManager.FLAG_SYSTEM to "home",
      WallpaperManager.FLAG_LOCK to "lock",
    ).map { (flag, wallpaperDestination) ->
      val wallpaperInstance = WallpaperManager.getInstance(context).getWallpaperInstance(flag)
      // A slot with no wallpaper instance, or one owned by another package, gives null and is
      // filtered out below.
      val assetId = if (wallpaperInstance != null &&
        wallpaperInstance.description.component?.packageName ==
        "com.google.android.apps.magicportrait"
      ) {
        try {
          WallpaperDescriptionUtils.getAssetId(wallpaperInstance.description)
        } catch (e: NoSuchElementException) {
          Log.e(TAG, "Failed to get assetId from current wallpaper", e)
          null
        }
      } else {
        null
      }
      assetId to wallpaperDestination
    }
      .filter { (assetId, _) -> assetId != null }
      // Force cast as they are already checked above to be non-null.
      .map { (assetId, wallpaperDestination) -> (assetId as Int) to wallpaperDestination }

    assetIdsWithWallpaperDestinations.forEach { (assetId, wallpaperDestination) ->
      wallpaperCursor.addRow(
        wallpaperProjection.map { columnName ->
          when (columnName) {
            "destination" -> wallpaperDestination
            "thumbnail_uri" -> createThumbnailUri(assetId)
            else -> null
          }
        },
      )
    }

    return wallpaperCursor
  }

  /**
   * The built URI matches the THUMBNAIL code, so openFile on it opens the permanent file named by
   * the id.
   */
  private fun createThumbnailUri(assetId: Int): Uri {
    return Uri.Builder()
      .scheme(ContentResolver.SCHEME_CONTENT)
      .authority("com.google.android.apps.magicportrait.provider")
      .appendPath("thumbnail")
      .appendQueryParameter("asset_id", assetId.toString())
      .build()
  }

  private companion object {
    const val TAG = "MagicPortraitContentProvider"

    // URI matcher codes
    const val SET_EFFECT = 0
    const val THUMBNAIL = 1
    const val CURRENT_THUMBNAILS = 2
    const val IMAGE = 3
    const val PS_THUMBNAIL = 4
  }
}
