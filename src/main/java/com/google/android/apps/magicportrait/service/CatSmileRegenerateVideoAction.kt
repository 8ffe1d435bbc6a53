/*
 * Asks the service to regenerate a prefab's video by sending its id one-way with code 7, so
 * nothing here waits for the result.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmileRegenerateVideoAction(private val prefabId: String) : suspend (ICatSmileService) -> Unit {
    override suspend fun invoke(service: ICatSmileService) {
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        // The cast holds only when the helper has a Stub.Proxy, which the connection creates when
        // queryLocalInterface finds no local match.
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            data.writeString(prefabId)
            remote.transact(7, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
