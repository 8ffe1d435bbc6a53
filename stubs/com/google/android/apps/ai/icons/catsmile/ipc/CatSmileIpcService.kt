// Stand-in for the CatSmile app's IPC service binder (not served by any registry): answers the
// ICatSmileService transactions and calls the registered ICatSmileCallback back: the prefab list
// on registration, then videoGenerating and videoReady (or videoFailure) once an image and a
// prefab are selected. Work and callbacks run on the main looper, after the call returns; a video
// is delivered GENERATION_TIME_MS after its videoGenerating call, as a generation takes a while.
package com.google.android.apps.ai.icons.catsmile.ipc

import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import com.google.android.apps.ai.icons.catsmile.CatSmileVideos

class CatSmileIpcService(private val videos: CatSmileVideos) : Binder() {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: IBinder? = null
    /** Set by prefabSelected and regenerateVideo, so that a later image also generates. */
    private var prefabChosen = false
    var tabSelected = false
        private set
    val lifecycleStates = HashMap<String, Int>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in 1..8) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        when (code) {
            1 -> {
                callback = data.readStrongBinder()
                val isFirstLaunch = data.readBoolean()
                Log.d(TAG, "registerCallback isFirstLaunch=$isFirstLaunch")
                reply?.writeNoException()
                reply?.writeBoolean(callback != null)
                handler.post {
                    call(5) {
                        writeTypedList(videos.prefabs())
                        writeString(videos.prefabId)
                    }
                }
            }
            2 -> callback = null
            3 -> {
                videos.assetId = data.readString()
                videos.imageUri = data.readString()?.let(Uri::parse)
                if (prefabChosen) generate(videos.prefabId)
            }
            4 -> tabSelected = data.readBoolean()
            5 -> {
                videos.prefabId = data.readString() ?: return true
                prefabChosen = true
                generate(videos.prefabId)
            }
            6 -> {
                val prefabId = data.readString()
                val state = data.readInt()
                if (prefabId != null) lifecycleStates[prefabId] = state
            }
            7 -> {
                val prefabId = data.readString() ?: return true
                prefabChosen = true
                videos.cancelAll()
                generate(prefabId)
            }
            8 -> {
                handler.removeCallbacksAndMessages(GENERATION)
                videos.cancelAll()
            }
        }
        return true
    }

    private fun generate(prefabId: String) {
        val assetId = videos.assetId ?: return
        val imageUri = videos.imageUri ?: return
        handler.postAtTime({ call(2) { writeString(prefabId) } }, GENERATION, 0L)
        handler.postAtTime(
            {
                val result = videos.generate(assetId, imageUri, prefabId)
                if (result.videoUri != null) {
                    call(3) {
                        writeString(prefabId)
                        writeString(result.videoUri.toString())
                    }
                } else {
                    call(4) {
                        writeString(prefabId)
                        writeString(result.error)
                    }
                }
            },
            GENERATION,
            SystemClock.uptimeMillis() + GENERATION_TIME_MS,
        )
    }

    /** A one-way ICatSmileCallback call; nothing is sent without a registered callback. */
    private fun call(code: Int, write: Parcel.() -> Unit) {
        val target = callback ?: return
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(CALLBACK_DESCRIPTOR)
            data.write()
            target.transact(code, data, null, FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
        const val CALLBACK_DESCRIPTOR = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileCallback"
        private const val TAG = "CatSmileIpcService"
        private val GENERATION = Any()
        private const val GENERATION_TIME_MS = 2_000L
    }
}
