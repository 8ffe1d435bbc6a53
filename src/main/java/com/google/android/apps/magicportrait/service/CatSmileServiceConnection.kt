/*
 * Handles the bind lifecycle for the CatSmile service and publishes the result into the shared
 * helper. On connect it wraps the binder as an ICatSmileService and registers the callback stub
 * with a blocking call. It then completes the helper's connection signal, so waiting calls in
 * runWithServiceConnected go ahead. On disconnect it clears the service and installs a fresh,
 * uncompleted signal, so later calls wait for a reconnection or time out.
 */
package com.google.android.apps.magicportrait.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import android.util.Log

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService

import kotlinx.coroutines.CompletableDeferred

internal class CatSmileServiceConnection : ServiceConnection {
    lateinit var helper: CatSmileServiceHelper
    lateinit var catSmileCallback: CatSmileCallbackStub

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val isFirstLaunch = helper.isFirstLaunch
        Log.d(TAG, "onServiceConnected: $name isFirstLaunch = $isFirstLaunch")
        // A binder in the same process yields its local implementation; otherwise a proxy is built
        // over the remote binder.
        helper.catSmileService = binder?.run {
            queryLocalInterface("com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService") as? ICatSmileService
                ?: ICatSmileService.Stub.Proxy().apply { mRemote = this@run }
        }
        // Register callback
        helper.catSmileService?.also {
            val isFirstLaunch = helper.isFirstLaunch
            val interfaceTag = "com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService"
            val proxy = it as ICatSmileService.Stub.Proxy
            val remote = proxy.mRemote
            val data = Parcel.obtain(remote)
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(interfaceTag)
                data.writeStrongInterface(catSmileCallback)
                data.writeBoolean(isFirstLaunch)
                // Flag 0 makes this a blocking call with a reply, unlike the one-way actions.
                remote.transact(1, data, reply, 0)
                reply.readException()
                // The returned value is read but not used
                reply.readBoolean()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to register callback", e)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
        // The signal completes even if registration failed or the binder was null, so waiters are
        // released and return early when no service is set.
        helper.connectionSignal.complete(Unit)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d(TAG, "onServiceDisconnected: $name")
        helper.catSmileService = null
        helper.connectionSignal = CompletableDeferred()
    }

    companion object {
        private const val TAG = "CatSmileServiceHelper"
    }
}
