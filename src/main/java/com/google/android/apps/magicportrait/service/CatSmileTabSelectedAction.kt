/*
 * Tells the service whether the CatSmile tab is selected by sending one boolean in a one-way call
 * with code 4.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmileTabSelectedAction(private val selected: Boolean) : suspend (ICatSmileService) -> Unit {
    override suspend fun invoke(service: ICatSmileService) {
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            // writeBoolean stores the flag as an int, 1 for true and 0 for false.
            data.writeBoolean(selected)
            remote.transact(4, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
