/*
 * Tears down the CatSmile binding when the event flow closes, and does so only if the helper
 * records a successful bind. If a service is connected, it sends it a one-way call with code 2. It
 * then clears the service, resets the connection signal so later calls wait for a new connection,
 * and unbinds.
 */
package com.google.android.apps.magicportrait.service

import android.os.Parcel
import android.util.Log

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class CatSmileUnbindAction(
    private val helper: CatSmileServiceHelper,
    private val serviceConnection: CatSmileServiceConnection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d(TAG, "Clean up service to CatSmileService.")
        if (helper.isBound) {
            try {
                helper.catSmileService?.also {
                    val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
                    val proxy = it as ICatSmileService.Stub.Proxy
                    val remote = proxy.mRemote
                    val data = Parcel.obtain(remote)
                    try {
                        data.writeInterfaceToken(interfaceTag)
                        remote.transact(2, data, null, 1)
                    } finally {
                        data.recycle()
                    }
                }
                // State is cleared here because unbindService does not trigger
                // onServiceDisconnected, which would otherwise do it.
                helper.catSmileService = null
                helper.connectionSignal = CompletableDeferred()
                helper.context.unbindService(serviceConnection)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Failed to unbind com.google.android.apps.ai.icons.catsmile.ipc.CatSmileIpcService", e)
            }
            // isBound is cleared even when unbinding throws, so a repeated run skips the teardown.
            helper.isBound = false
        }
    }

    companion object {
        private const val TAG = "CatSmileServiceHelper"
    }
}
