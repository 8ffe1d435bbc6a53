// Stand-in for the other wallpaper app's photos data provider (authority
// com.google.android.apps.wallpaper.data.provider; not served by any registry): serves the albums and
// photos a test registers, remembers each device's selected albums, hands out the next photos of those
// albums, serves each photo as an image file no larger than the requested w x h, and answers every query
// with the auth_required extra while a sign-in intent is pending.
package com.google.android.apps.wallpaper.data

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

class WallpaperDataProvider : ContentProvider() {

  class Album(val id: String, val title: String, val photos: List<Photo>)

  class Photo(val id: String, val bitmap: Bitmap)

  companion object {
    const val AUTHORITY = "com.google.android.apps.wallpaper.data.provider"

    private val albums = LinkedHashMap<String, Album>()
    private val devices = HashMap<String, String>()
    private val selectedAlbums = HashMap<String, List<String>>()
    private val nextPhotoIndex = HashMap<String, Int>()

    /** While set, every query answers with auth_required and this intent. */
    @Volatile @JvmStatic var authPendingIntent: PendingIntent? = null

    /** Registers an album whose photos are served in the given order. */
    @JvmStatic
    fun addAlbum(id: String, title: String, photos: Map<String, Bitmap>) =
      synchronized(this) { albums[id] = Album(id, title, photos.map { Photo(it.key, it.value) }) }

    /** The album ids the device selected last, in the order it sent them. */
    @JvmStatic
    fun selectedAlbums(deviceId: String): List<String> =
      synchronized(this) { selectedAlbums[deviceId].orEmpty() }

    /** The device ids created so far. */
    @JvmStatic fun deviceIds(): Collection<String> = synchronized(this) { devices.values.toList() }

    @JvmStatic
    fun imageUri(photoId: String): Uri =
      Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("image").appendPath(photoId).build()

    @JvmStatic
    fun reset() =
      synchronized(this) {
        albums.clear()
        devices.clear()
        selectedAlbums.clear()
        nextPhotoIndex.clear()
        authPendingIntent = null
      }

    private fun photo(photoId: String): Photo? =
      synchronized(this) { albums.values.firstNotNullOfOrNull { a -> a.photos.find { it.id == photoId } } }
  }

  override fun onCreate() = true

  override fun getType(uri: Uri): String? = if (uri.pathSegments.firstOrNull() == "image") "image/png" else null

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? {
    val segments = uri.pathSegments
    authPendingIntent?.let { intent ->
      return MatrixCursor(projection ?: arrayOf()).apply {
        extras = Bundle().apply {
          putBoolean("auth_required", true)
          putParcelable("auth_pending_intent", intent)
        }
      }
    }
    synchronized(WallpaperDataProvider) {
      return when (segments.firstOrNull()) {
        "create_device" -> {
          val requestId = uri.getQueryParameter("request_id") ?: UUID.randomUUID().toString()
          val deviceId = devices.getOrPut(requestId) { "device_" + (devices.size + 1) }
          MatrixCursor(arrayOf("device_id")).apply { addRow(arrayOf(deviceId)) }
        }
        "albums" -> {
          val selected = selectedAlbums[checkDevice(segments)].orEmpty()
          val columns = projection ?: arrayOf("id", "title", "cover_url", "count", "selected")
          MatrixCursor(columns).apply {
            for (album in albums.values) {
              val cover = album.photos.firstOrNull()?.let { imageUri(it.id).toString() } ?: ""
              val values =
                mapOf(
                  "id" to album.id,
                  "title" to album.title,
                  "cover_url" to cover,
                  "count" to album.photos.size,
                  "selected" to if (album.id in selected) 1 else 0,
                )
              addRow(columns.map { values[it] })
            }
          }
        }
        "photos" -> {
          val deviceId = checkDevice(segments)
          val photos = selectedAlbums[deviceId].orEmpty().flatMap { albums[it]?.photos.orEmpty() }
          if (photos.isEmpty()) {
            throw IllegalStateException(
              "FAILED_PRECONDITION: no media sources have been selected by the user"
            )
          }
          val limit = uri.getQueryParameter("limit")?.toIntOrNull() ?: photos.size
          // Each call continues where the last one stopped, wrapping around the selection.
          val start = nextPhotoIndex[deviceId] ?: 0
          val batch = List(minOf(limit, photos.size)) { photos[(start + it) % photos.size] }
          nextPhotoIndex[deviceId] = (start + batch.size) % photos.size
          photosCursor(projection, batch)
        }
        "preview" -> {
          checkDevice(segments)
          val ids = uri.getQueryParameter("album_ids").orEmpty().split(",").filter { it.isNotEmpty() }
          photosCursor(projection, ids.flatMap { albums[it]?.photos.orEmpty() })
        }
        else -> null
      }
    }
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int {
    val segments = uri.pathSegments
    if (segments.firstOrNull() != "select_albums") return 0
    synchronized(WallpaperDataProvider) {
      val deviceId = checkDevice(segments)
      val ids = values?.getAsString("album_ids").orEmpty().split(",").filter { it.isNotEmpty() }
      selectedAlbums[deviceId] = ids
      nextPhotoIndex.remove(deviceId)
      return ids.size
    }
  }

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    val segments = uri.pathSegments
    val photo =
      (if (segments.size == 2 && segments[0] == "image") photo(segments[1]) else null)
        ?: throw FileNotFoundException("No image for $uri")
    // The image is scaled down, keeping its aspect ratio, to fit the requested w x h.
    val bitmap = photo.bitmap
    val width = uri.getQueryParameter("w")?.toIntOrNull() ?: bitmap.width
    val height = uri.getQueryParameter("h")?.toIntOrNull() ?: bitmap.height
    val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
    val served =
      if (scale < 1f) {
        Bitmap.createScaledBitmap(
          bitmap,
          maxOf(1, (bitmap.width * scale).toInt()),
          maxOf(1, (bitmap.height * scale).toInt()),
          true,
        )
      } else {
        bitmap
      }
    val folder = File(context!!.cacheDir, "wallpaper_data_provider").apply { mkdirs() }
    val file = File(folder, "${photo.id}_${served.width}x${served.height}.png")
    file.outputStream().use { served.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  private fun checkDevice(segments: List<String>): String {
    val deviceId = segments.getOrNull(1)
    if (deviceId == null || deviceId !in devices.values) throw IllegalStateException("NOT_FOUND")
    return deviceId
  }

  private fun photosCursor(projection: Array<out String>?, photos: List<Photo>): Cursor {
    val columns = projection ?: arrayOf("photo_id", "image_url")
    return MatrixCursor(columns).apply {
      for (photo in photos) {
        val values = mapOf("photo_id" to photo.id, "image_url" to imageUri(photo.id).toString())
        addRow(columns.map { values[it] })
      }
    }
  }
}
