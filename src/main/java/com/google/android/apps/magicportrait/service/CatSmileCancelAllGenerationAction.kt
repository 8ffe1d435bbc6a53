/*
 * Sends a one-way cancel-all-generation call to the service over its raw binder, using code 8 with
 * only the interface token.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmileCancelAllGenerationAction : suspend (ICatSmileService) -> Unit {
    override suspend fun invoke(service: ICatSmileService) {
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is given and transact returns without
            // waiting.
            remote.transact(8, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
