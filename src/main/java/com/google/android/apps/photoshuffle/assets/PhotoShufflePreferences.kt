/*
 * Keeps photo shuffle settings and per-shuffle rotation state in a Preferences DataStore: a
 * metered-download flag, a device id, an album list stored as one JSON array string, and each
 * shuffle's ids, position, seen set and album flag. Reads are Flows mapped from dataStore.data, so
 * they emit again whenever any stored preference changes. Writes are suspend functions that each
 * run a single dataStore.edit. updateBatch, getShuffleStateFlow and clearShuffleData all work on
 * the same four keys, each built by appending shuffleId to a fixed prefix.
 */
package com.google.android.apps.photoshuffle.assets

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.android.apps.photoshuffle.shared.model.AlbumType
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

class PhotoShufflePreferences(val dataStore: DataStore<Preferences>) {

    /**
     * Snapshot of one shuffle, where currentIndex is already clamped to a valid position in ids,
     * or is 0 when ids is empty.
     */
    data class ShuffleState(
        val currentIndex: Int,
        val ids: List<String>,
        val seenIds: Set<String>,
        val albumSet: Boolean
    )

    /**
     * Emits null until a value has been stored, so the caller picks the default.
     */
    fun getDownloadOnMeteredNetwork(): Flow<Boolean?> =
        dataStore.data.map { it[KEY_DOWNLOAD_ON_METERED_NETWORK] }

    suspend fun setDownloadOnMeteredNetwork(downloadOnMeteredNetwork: Boolean) {
        dataStore.edit { preferences ->
            preferences[KEY_DOWNLOAD_ON_METERED_NETWORK] = downloadOnMeteredNetwork
        }
    }

    fun getDeviceId(): Flow<String?> =
        dataStore.data.map { it[KEY_DEVICE_ID] }

    suspend fun storeDeviceId(deviceId: String) {
        dataStore.edit { preferences ->
            preferences[KEY_DEVICE_ID] = deviceId
        }
    }

    /**
     * Decodes the string written by saveAlbums. A missing or blank string gives an empty list, and
     * so does any parse failure, such as a missing field or a wrong type, so the flow does not
     * fail on bad data. Only id, title, cnt and type are stored, so the other constructor
     * arguments are filled with Uri.EMPTY, false and null.
     */
    val albumsFlow: Flow<List<PhotoShuffleAlbum>> =
        dataStore.data.map { preferences ->
            val jsonString = preferences[KEY_ALBUMS]
            if (jsonString.isNullOrBlank()) {
                emptyList()
            } else {
                try {
                    val jsonArray = JSONArray(jsonString)
                    val list = ArrayList<PhotoShuffleAlbum>(jsonArray.length())
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val id = jsonObject.getString("id")
                        val title = jsonObject.getString("title")
                        val count = jsonObject.getInt("cnt")
                        val typeString = jsonObject.getString("type")
                        // The stored value is the enum name that saveAlbums writes.
                        val type = AlbumType.toSafeValue(typeString)
                        list +=
                            PhotoShuffleAlbum(
                                id,
                                title,
                                Uri.EMPTY,
                                count,
                                false,
                                type,
                                null
                            )
                    }
                    list
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }

    /**
     * Replaces the whole stored list in one edit. An empty list is stored as "[]", which
     * albumsFlow reads back as an empty list.
     */
    suspend fun saveAlbums(albums: List<PhotoShuffleAlbum>) {
        dataStore.edit { preferences ->
            val jsonArray = JSONArray()
            for (album in albums) {
                val jsonObject = JSONObject()
                jsonObject.put("id", album.id)
                jsonObject.put("title", album.title)
                jsonObject.put("cnt", album.count)
                jsonObject.put("type", album.type.name)
                jsonArray.put(jsonObject)
            }
            preferences[KEY_ALBUMS] = jsonArray.toString()
        }
    }

    fun getShuffleStateFlow(shuffleId: String): Flow<ShuffleState> =
        dataStore.data.map { preferences ->
            val currentIndex = preferences[indexKey(shuffleId)] ?: 0
            // A missing key and the empty string written by clearShuffleData both give an empty
            // list here, because "".split(",") would return [""] rather than nothing.
            val idsJoined = preferences[idsKey(shuffleId)] ?: ""
            val ids =
                if (idsJoined.isNotEmpty()) idsJoined.split(",") else emptyList()
            // For example, a stored index of 5 with 3 ids gives 2, and -1 gives 0.
            val clampedIndex = if (ids.isEmpty()) 0 else currentIndex.coerceIn(0, ids.size - 1)
            val seenIds = preferences[seenIdsKey(shuffleId)] ?: emptySet()
            val albumSet = preferences[albumsSetKey(shuffleId)]?:false
            ShuffleState(clampedIndex, ids, seenIds, albumSet)
        }

    /**
     * Starts a new batch in one edit, so readers never see new ids paired with the old index or
     * old seen set. An empty ids list is stored as "", which reads back as an empty list.
     */
    suspend fun updateBatch(shuffleId: String, ids: List<String>) {
        dataStore.edit { preferences ->
            preferences[indexKey(shuffleId)] = 0
            preferences[idsKey(shuffleId)] = ids.joinToString(",")

            // Clear seen scope
            preferences[seenIdsKey(shuffleId)] = emptySet()
            preferences[albumsSetKey(shuffleId)] = true
        }
    }

    /**
     * With keepEntry set, the ids key stays present but empty. getShuffleStateFlow reads that the
     * same as a removed key, so the difference only matters to code that checks whether the key
     * exists.
     */
    suspend fun clearShuffleData(shuffleId: String, keepEntry: Boolean) {
        dataStore.edit { preferences ->
            if (!keepEntry) {
                preferences.remove(idsKey(shuffleId))
            } else {
                preferences[idsKey(shuffleId)] = ""
            }
            preferences.remove(indexKey(shuffleId))
            preferences.remove(seenIdsKey(shuffleId))
            preferences.remove(albumsSetKey(shuffleId))
        }
    }

    companion object {
        // stringPreferencesKey
        private val KEY_ALBUMS = stringPreferencesKey("photo_shuffle_albums")

        // stringPreferencesKey
        private val KEY_DEVICE_ID = stringPreferencesKey("device_id")

        private val KEY_DOWNLOAD_ON_METERED_NETWORK = booleanPreferencesKey("download_on_metered")

        /**
         * Each shuffleId gets its own key, so shuffles keep separate state in the same store.
         */
        @JvmStatic
        fun indexKey(shuffleId: String): Preferences.Key<Int> =
            intPreferencesKey("index_$shuffleId")

        @JvmStatic
        fun idsKey(shuffleId: String): Preferences.Key<String> =
            stringPreferencesKey("ids_$shuffleId")

        // individual seen ids
        @JvmStatic
        fun seenIdsKey(shuffleId: String): Preferences.Key<Set<String>> =
            stringSetPreferencesKey("seen_uris_$shuffleId")

        @JvmStatic
        fun albumsSetKey(shuffleId: String): Preferences.Key<Boolean> =
            booleanPreferencesKey("albums_set_$shuffleId")

    }
}
