/*
 * Reports a prefab's lifecycle state to the service in a one-way call with code 6, carrying the
 * prefab id and the state.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmileLifeCycleStateAction(private val prefabId: String, state: Int) : suspend (ICatSmileService) -> Unit {
    /**
     * Storing the state as a byte keeps only its low 8 bits, sign-extended when widened back to an
     * int: 300 is sent as 44 and 200 as -56.
     */
    private val state = state.toByte()

    override suspend fun invoke(service: ICatSmileService) {
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            data.writeString(prefabId)
            data.writeInt(state.toInt())
            remote.transact(6, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
