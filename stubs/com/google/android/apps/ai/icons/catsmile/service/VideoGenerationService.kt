// Stand-in for the CatSmile app's video generation service binder (not served by any registry):
// on registerCallback it generates the video of the last selected image and prefab and calls the
// IVideoGenerationCallback back with complete(assetId), failed(assetId, message), or cancelled when
// no image was selected. The work and the callback run on the main looper, after the call returns.
package com.google.android.apps.ai.icons.catsmile.service

import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.google.android.apps.ai.icons.catsmile.CatSmileVideos

class VideoGenerationService(private val videos: CatSmileVideos) : Binder() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val callback = data.readStrongBinder()
        reply?.writeNoException()
        if (callback != null) handler.post { report(callback) }
        return true
    }

    private fun report(callback: IBinder) {
        val assetId = videos.assetId
        val imageUri = videos.imageUri
        if (assetId == null || imageUri == null) {
            call(callback, 2) {}
            return
        }
        val result = videos.generate(assetId, imageUri, videos.prefabId)
        if (result.videoUri != null) {
            call(callback, 1) { writeString(assetId) }
        } else {
            call(callback, 3) {
                writeString(assetId)
                writeString(result.error)
            }
        }
    }

    private fun call(callback: IBinder, code: Int, write: Parcel.() -> Unit) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(CALLBACK_DESCRIPTOR)
            data.write()
            callback.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationService"
        const val CALLBACK_DESCRIPTOR = "com.google.android.apps.ai.icons.catsmile.aidl.IVideoGenerationCallback"
    }
}
