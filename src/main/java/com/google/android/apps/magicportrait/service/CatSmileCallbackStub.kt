/*
 * Receives incoming binder transactions for the callback interface and decodes each into a
 * CatSmileCallbackEvent pushed into the producer scope. Each code from 1 to 7 reads its arguments
 * in a fixed order and checks that no unread data remains. It drops the event if a required value
 * is null. trySend does not suspend, so an event is lost silently if the channel is closed or
 * full.
 */
package com.google.android.apps.magicportrait.service

import android.app.PendingIntent
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.Prefab
import com.google.android.apps.magicportrait.shared.model.CatSmileCallbackEvent

import kotlinx.coroutines.channels.ProducerScope

internal class CatSmileCallbackStub(private val producerScope: ProducerScope<CatSmileCallbackEvent>) :
    Binder(), IInterface {

    init {
        // Registers this object as the local implementation for the callback descriptor, so
        // queryLocalInterface in the same process returns it.
        attachInterface(this, "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileCallback")
    }

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes in the user range 1 to 0xFFFFFF must begin with the interface token; system codes
        // skip the check and fall through to Binder.
        if (code >= 1 && code <= 0xFFFFFF)
            data.enforceInterface("com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileCallback")
        when (code) {
            1 -> {
                val intent = data.readTypedObject(PendingIntent.CREATOR)
                // Throws if bytes remain past what was read, so a sender with a different argument
                // layout fails instead of being misread.
                data.enforceNoDataAvail()
                if (intent != null) {
                    producerScope.trySend(CatSmileCallbackEvent.OpenPage(intent))
                }
            }
            2 -> {
                val id = data.readString()
                data.enforceNoDataAvail()
                if (id != null) {
                    producerScope.trySend(CatSmileCallbackEvent.VideoGenerating(id))
                }
            }
            3 -> {
                val id = data.readString()
                val uri = data.readString()
                data.enforceNoDataAvail()
                if (id != null && uri != null) {
                    producerScope.trySend(CatSmileCallbackEvent.VideoReady(id, uri))
                }
            }
            4 -> {
                val id = data.readString()
                val reason = data.readString()
                data.enforceNoDataAvail()
                // Only id is required; reason may be null.
                if (id != null) {
                    // No uiType is sent here, so it defaults to 0
                    producerScope.trySend(CatSmileCallbackEvent.VideoFailure(id, reason, 0))
                }
            }
            5 -> {
                val list = data.createTypedArrayList(Prefab.CREATOR)
                val defaultId = data.readString()
                data.enforceNoDataAvail()
                if (list != null && defaultId != null) {
                    producerScope.trySend(CatSmileCallbackEvent.UpdatePrefabs(list, defaultId))
                }
            }
            6 -> {
                val id = data.readString()
                data.enforceNoDataAvail()
                if (id != null) {
                    producerScope.trySend(CatSmileCallbackEvent.SelectPrefab(id))
                }
            }
            7 -> {
                val id = data.readString()
                val reason = data.readString()
                // uiType follows the two strings, so all three must be read in this order.
                val uiType = data.readInt()
                data.enforceNoDataAvail()
                if (id != null) {
                    // This call also sends the uiType
                    producerScope.trySend(CatSmileCallbackEvent.VideoFailure(id, reason, uiType))
                }
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        // True tells Binder the call was handled, even when the event was dropped for a null
        // field.
        return true
    }
}
