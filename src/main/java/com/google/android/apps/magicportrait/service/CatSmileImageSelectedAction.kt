/*
 * Tells the service an image was chosen by sending, one-way with code 3, the asset id and then the
 * image URI, both as strings.
 */
package com.google.android.apps.magicportrait.service

import android.net.Uri
import android.os.Parcel

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

internal class CatSmileImageSelectedAction(
    private val assetsId: Int,
    private val uri: Uri,
) : suspend (ICatSmileService) -> Unit {
    override suspend fun invoke(service: ICatSmileService) {
        // The int is sent as a decimal string, so asset 42 goes out as "42".
        val id = assetsId.toString()
        val uriString = uri.toString()
        val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        val proxy = service as ICatSmileService.Stub.Proxy
        val remote = proxy.mRemote
        // The parcel is recycled in finally, even if transact throws.
        val data = Parcel.obtain(remote)
        try {
            data.writeInterfaceToken(interfaceTag)
            data.writeString(id)
            data.writeString(uriString)
            remote.transact(3, data, null, 1)
        } finally {
            data.recycle()
        }
    }
}
