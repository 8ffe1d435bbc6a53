/*
 * Talks to a content provider through the context's ContentResolver to register this device, list
 * and select albums, and fetch pages of photos or previews. Each request runs inside withDeviceId.
 * It takes the id from memory, then from prefs, and on a NOT_FOUND IllegalStateException registers
 * with createDevice and retries once. Every returned cursor goes through checkAuthRequired first,
 * so a sign-in signal becomes AuthRequiredException. context and prefs are lateinit and must be
 * assigned before any call. Some provider error messages are matched by substring and rethrown as
 * PhotoShuffleIsInInvalidStateException.
 */
package com.google.android.apps.photoshuffle.assets

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.android.apps.photoshuffle.shared.model.AlbumType
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import com.google.android.apps.photoshuffle.shared.model.PhotoShufflePhoto
import kotlinx.coroutines.flow.first
import java.util.UUID

class ContentFetchingClient {
    /**
     * pendingIntent comes from the cursor extras and is null when the provider supplies none.
     */
    class AuthRequiredException(val pendingIntent: PendingIntent?) : Exception("Authentication required")
    class PhotoShuffleIsInInvalidStateException(message: String) : Exception(message)

    lateinit var context: Context

    lateinit var prefs: PhotoShufflePreferences

    /**
     * In-memory copy of the device id, null until createDevice or getDeviceIdOrThrow fills it;
     * volatile so a write made on one coroutine thread is visible on others.
     */
    @Volatile
    var deviceId: String? = null

    companion object {
        /**
         * Every endpoint appends one path segment to this content authority, and the request
         * methods then append the device id as a further segment.
         */
        private val BASE_URI = Uri.Builder().scheme("content")
            .authority("com.google.android.apps.wallpaper.data.provider").build()
        val CREATE_DEVICE_URI = BASE_URI.buildUpon().appendPath("create_device").build()
        val ALBUMS_URI = BASE_URI.buildUpon().appendPath("albums").build()
        val PHOTOS_URI = BASE_URI.buildUpon().appendPath("photos").build()
        val UPDATE_ALBUMS_URI = BASE_URI.buildUpon().appendPath("select_albums").build()
        val PREVIEW_URI = BASE_URI.buildUpon().appendPath("preview").build()

        val DEVICE_NAME: String = Build.MODEL

        val ALBUMS_PROJECTION =
            arrayOf("id", "title", "cover_url", "count", "selected")
        val PHOTOS_PROJECTION = arrayOf("photo_id", "image_url")

        // Closes the cursor and throws if the provider reports that the user has to sign in first.
        fun checkAuthRequired(cursor: Cursor) {
            val bundle = cursor.extras
            // Missing extras or a missing key both count as no sign-in needed, because of the
            // null-safe call and the false default.
            if (bundle?.getBoolean("auth_required", false) == true) {
                Log.d("ContentFetchingClient", "Authentication is required")
                val authPendingIntent =
                    cursor.extras?.getParcelable<PendingIntent>("auth_pending_intent")
                cursor.close()
                throw AuthRequiredException(authPendingIntent)
            }
        }
    }

    suspend fun createDevice() {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // A name-based UUID of the same ANDROID_ID is the same on every call, so repeated
        // registrations send the same request_id; the random fallback differs on each call.
        val requestId = if (!androidId.isNullOrEmpty()) {
            UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        } else {
            UUID.randomUUID().toString()
        }

        val builder = CREATE_DEVICE_URI.buildUpon()
            .appendQueryParameter("device_name", DEVICE_NAME)
            .appendQueryParameter("request_id", requestId)

        val uri = builder.build()
        Log.d("ContentFetchingClient", "Creating device uri=$uri, requestId=$requestId")

        // If the query returns null, nothing is stored and deviceId keeps its previous value.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            checkAuthRequired(cursor)
            if (cursor.moveToFirst()) {
                deviceId = cursor.getString(cursor.getColumnIndexOrThrow("device_id"))
                // Persisting the id lets getDeviceIdOrThrow find it later through prefs without
                // registering again.
                deviceId?.let { id ->
                    prefs.storeDeviceId(id)
                }
                Log.d("ContentFetchingClient", "Created/Retrieved device with ID: $deviceId")
            } else {
                // deviceId is left unchanged here, so the retry in withDeviceId calls
                // getDeviceIdOrThrow again and its NOT_FOUND error propagates to the caller.
                Log.e("ContentFetchingClient", "Failed to get device id from cursor")
            }
        }
    }

    suspend fun getDeviceIdOrThrow(): String {
        deviceId?.let { return it }

        // first() suspends until the preference flow emits and then takes that single value.
        val storedId = prefs.getDeviceId().first()
        deviceId = storedId

        if (deviceId == null) {
            // The exact text NOT_FOUND is what withDeviceId looks for to decide to register.
            throw IllegalStateException("NOT_FOUND")
        }
        return deviceId!!
    }

    suspend fun <T> withDeviceId(block: suspend (String) -> T): T {
        return try {
            val id = getDeviceIdOrThrow()
            block(id)
        } catch (e: IllegalStateException) {
            if (e.message?.contains("NOT_FOUND") == true) {
                Log.d("ContentFetchingClient", "Device not found. Registering new device and retrying...")
                createDevice()
                val newId = getDeviceIdOrThrow()
                block(newId)
            } else {
                throw e
            }
        }
    }

    suspend fun getWallpaperAlbums(): List<PhotoShuffleAlbum> {
        return try {
            withDeviceId { id ->
                val uri = ALBUMS_URI.buildUpon().appendPath(id).build()
                val albumList = mutableListOf<PhotoShuffleAlbum>()

                context.contentResolver.query(uri, ALBUMS_PROJECTION, null, null, null)
                    ?.use { cursor ->
                        checkAuthRequired(cursor)
                        // getColumnIndexOrThrow fails the whole call if the provider omits a
                        // column.
                        val idIndex = cursor.getColumnIndexOrThrow("id")
                        val titleIndex = cursor.getColumnIndexOrThrow("title")
                        val coverUrlIndex = cursor.getColumnIndexOrThrow("cover_url")
                        val countIndex = cursor.getColumnIndexOrThrow("count")
                        val selectedIndex = cursor.getColumnIndexOrThrow("selected")

                        // moveToNext starts before the first row and visits every row; a cursor
                        // with no rows, or a null cursor, gives an empty list.
                        while (cursor.moveToNext()) {
                            val album = PhotoShuffleAlbum(
                                id = cursor.getString(idIndex),
                                title = cursor.getString(titleIndex),
                                thumbnailUri = Uri.parse(cursor.getString(coverUrlIndex)),
                                count = cursor.getInt(countIndex),
                                selected = cursor.getInt(selectedIndex) == 1,
                                type = AlbumType.UNKNOWN,
                                cachedThumbnail = null,
                            )
                            albumList.add(album)
                        }
                    }

                albumList
            }
        } catch (e: Exception) {
            // The exception is only logged and rethrown, so AuthRequiredException reaches the
            // caller unchanged.
            Log.e("ContentFetchingClient", "Error getting wallpaper albums: ${e.message}", e)
            throw e;
        }
    }

    suspend fun updateAlbums(albumIds: Set<String>) {
        try {
            withDeviceId { deviceId ->
                context.contentResolver.update(
                    UPDATE_ALBUMS_URI.buildUpon().appendPath(deviceId).build(),
                    ContentValues().apply {
                        put(
                            "album_ids",
                            albumIds.joinToString(separator = ","),
                        )
                    },
                    null,
                    null,
                )
            }
        } catch (e: Exception) {
            Log.e("ContentFetchingClient", "Error updating albums: ${e.message}", e)
            val msg = e.message
            // A provider failure whose message contains this phrase is turned into the
            // invalid-state exception; every other error is rethrown as is.
            if (msg?.contains("An internal error occurred") == true) {
                throw PhotoShuffleIsInInvalidStateException("An internal error occurred")
            } else {
                throw e
            }
        }
    }

    suspend fun getNextPhotos(pageOffset: Int): List<PhotoShufflePhoto> {
        return try {
            withDeviceId { deviceId ->
                val photoUri = PHOTOS_URI.buildUpon().appendPath(deviceId)
                    .appendQueryParameter(PhotoProvider.LIMIT_QUERY_PARAMETER, "$pageOffset")
                    .build()

                queryPhotosList(photoUri)
            }
        } catch (e: Exception) {
            Log.e("ContentFetchingClient", "Failed to query photos: ${e.message}", e)
            val message = e.message

            when {
                // Both messages map to the same exception with a fixed message, so a caller cannot
                // tell which of the two occurred.
                message?.contains("no media sources have been selected by the user") == true ||
                        message?.contains("FAILED_PRECONDITION") == true -> {
                    throw PhotoShuffleIsInInvalidStateException("no media sources have been selected by the user")
                }
                else -> throw e
            }
        }
    }

    suspend fun getAlbumPreview(albumIds: List<String>): List<PhotoShufflePhoto> {
        // Returning early here skips the device lookup, so an empty request never triggers
        // registration.
        if (albumIds.isEmpty()) {
            Log.w("ContentFetchingClient", "Album IDs list is empty")
            return emptyList()
        }

        try {
            return withDeviceId { id ->
                val albumIdsParam = albumIds.joinToString(",")

                val previewUri = PREVIEW_URI.buildUpon()
                    .appendPath(id)
                    .appendQueryParameter(PhotoProvider.ALBUM_IDS_QUERY_PARAMETER, albumIdsParam)
                    .build()

                queryPhotosList(previewUri)
            }
        } catch (e: Exception) {
            Log.e("ContentFetchingClient", "Error getting preview photos: ${e.message}", e)
            throw e
        }
    }

    /**
     * Not a suspend function: the ContentResolver query runs synchronously on the calling thread.
     */
    fun queryPhotosList(uri: Uri): List<PhotoShufflePhoto> {
        val photos = mutableListOf<PhotoShufflePhoto>()
        context.contentResolver.query(uri, PHOTOS_PROJECTION, null, null, null)?.use { cursor ->
            checkAuthRequired(cursor)
            // Unlike the albums path, getColumnIndex returns -1 for a missing column instead of
            // throwing, so a bad schema yields an empty list.
            val photoIdIndex = cursor.getColumnIndex("photo_id")
            val imageUrlIndex = cursor.getColumnIndex("image_url")

            if (photoIdIndex == -1 || imageUrlIndex == -1) {
                Log.e(
                    "ContentFetchingClient",
                    "photoIdIndex or imageUrlIndex shouldn\'t be -1" + "photoIdIndex = $photoIdIndex, imageUrlIndex = $imageUrlIndex",
                )
                // Because use is inline, this return leaves queryPhotosList directly, and use
                // still closes the cursor.
                return photos
            }

            while (cursor.moveToNext()) {
                val photoId = if (cursor.isNull(photoIdIndex)) null else cursor.getString(photoIdIndex)
                val imageUri = if (cursor.isNull(imageUrlIndex)) null else cursor.getString(imageUrlIndex)

                // A row with a null photo_id or image_url is skipped silently, so the result can
                // hold fewer photos than the cursor has rows.
                if (photoId != null && imageUri != null) {
                    val photo = PhotoShufflePhoto().apply {
                        this.photoId = photoId
                        this.imageUri = imageUri
                    }
                    photos.add(photo)
                }
            }
        }
        return photos
    }
}
