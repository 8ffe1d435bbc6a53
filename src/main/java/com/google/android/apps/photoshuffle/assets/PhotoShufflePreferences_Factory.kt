/*
 * Provides PhotoShufflePreferences backed by a Preferences DataStore whose coroutine work runs in
 * the application-wide scope.
 */
package com.google.android.apps.photoshuffle.assets

import android.content.Context

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope

class PhotoShufflePreferences_Factory : Provider<Any> {
    lateinit var contextProvider: InstanceFactory<*>
    lateinit var applicationScopeProvider: Provider<*>

    override fun get(): Any? {
        val context = contextProvider.get() as Context

        val scope = applicationScopeProvider.get() as CoroutineScope

        // Preferences store backed by a file in the app's data directory, running in the application scope
        val dataStore = PreferenceDataStoreFactory.create(
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("photo_shuffle_prefs") }
        )
        // The DataStore calls the file lambda only when it first needs the file, and renaming
        // "photo_shuffle_prefs" would leave previously saved values unread.
        val preferences = PhotoShufflePreferences(dataStore)

        return preferences
    }
}
