/*
 * Tells the service which prefab was selected by sending its id one-way with code 5, returning
 * without waiting for a reply.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmilePrefabSelectedAction(private val prefabId: String) : suspend (ICatSmileService) -> Unit {
    override suspend fun invoke(service: ICatSmileService) {
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            // Arguments follow the interface token because the receiving side reads and checks the
            // token first.
            data.writeString(prefabId)
            remote.transact(5, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
