package com.google.android.apps.photoshuffle.assets

import android.content.Context

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class PhotoShufflePreferences_Factory : Provider<Any> {
    lateinit var contextProvider: InstanceFactory<*>
    lateinit var applicationScopeProvider: Provider<*>

    override fun get(): Any? {
        val context = contextProvider.get() as Context

        // The store does its IO in this scope, so cancelling the scope stops the store.
        val scope = applicationScopeProvider.get() as CoroutineScope

        val preferences = PhotoShufflePreferences()

        // Preferences store backed by a file in the app's data directory, running in the application scope
        val dataStore = PreferenceDataStoreFactory.create(
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("photo_shuffle_prefs") }
        )
        preferences.dataStore = dataStore

        val prefsFlow = dataStore.data
        // A missing key maps to an empty set, so collectors never get null.
        preferences.albumsFlow = prefsFlow.map { it[stringSetPreferencesKey("albums")] ?: emptySet() }

        return preferences
    }
}
