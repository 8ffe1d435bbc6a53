/*
 * Creates a PhotoShuffleSyncScheduler that holds the context and the flow on which finished syncs
 * are announced.
 */
package com.google.android.apps.photoshuffle.assets

import android.content.Context

import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PhotoShuffleSyncScheduler_Factory : Provider<Any> {

    lateinit var contextProvider: InstanceFactory<*>
    lateinit var preferencesProvider: Provider<*>

    override fun get(): Any {
        val context = contextProvider.get() as Context
        val preferences = preferencesProvider.get() as PhotoShufflePreferences

        val scheduler = PhotoShuffleSyncScheduler()
        scheduler.context = context
        // Replay 1 plus one extra slot buffers two ids. A late subscriber still gets the last
        // finished shuffle id, and with SUSPEND an emitter waits if a slow subscriber leaves both
        // slots full.
        scheduler._syncCompletedEvent = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
        return scheduler
    }
}
