/*
 * Binds to the CatSmile IPC service and turns its callbacks into events sent into a flow producer,
 * so it fits where a flow builder expects a ProducerScope body. It builds a callback stub tied to
 * the producer scope and hands it, with the helper, to a new service connection. It then records
 * in the helper whether binding succeeded and suspends until the flow's consumer goes away. On
 * close it launches the unbind action on the helper's main scope.
 */
package com.google.android.apps.magicportrait.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.apps.magicportrait.shared.model.CatSmileCallbackEvent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class CatSmileCallbackEventBlock(private val catSmileServiceHelper: CatSmileServiceHelper) :
    suspend (ProducerScope<CatSmileCallbackEvent>) -> Unit {
    override suspend fun invoke(producerScope: ProducerScope<CatSmileCallbackEvent>) {
        // Event callback from CatSmile.
        val catSmileCallback = CatSmileCallbackStub(producerScope)
        // Both fields must be set before binding, because onServiceConnected reads them as
        // lateinit properties.
        val serviceConnection =
            CatSmileServiceConnection().apply {
                this.helper = catSmileServiceHelper
                this.catSmileCallback = catSmileCallback
            }
        // Bind to the service
        Log.d(TAG, "Bind service to CatSmileService.")
        try {
            // isBound is false when bindService refuses; if it throws, isBound keeps its previous
            // value, and the unbind action checks it before unbinding.
            catSmileServiceHelper.isBound =
                catSmileServiceHelper.context.bindService(
                    Intent().apply {
                        setComponent(
                            ComponentName(
                                "com.google.android.apps.ai.icons",
                                "com.google.android.apps.ai.icons.catsmile.ipc.CatSmileIpcService",
                            )
                        )
                    },
                    serviceConnection,
                    Context.BIND_AUTO_CREATE,
                )
            Log.d(TAG, "bindService: isBound = ${catSmileServiceHelper.isBound}")
        } catch (e: RuntimeException) {
            Log.e(
                TAG,
                "Failed to bind com.google.android.apps.ai.icons.catsmile.ipc.CatSmileIpcService ",
                e,
            )
        }
        // Unbind once the flow collector goes away
        producerScope.awaitClose {
            // Unbinding is launched on mainScope, not run inside the close callback, so closing
            // does not wait for it.
            catSmileServiceHelper.mainScope.launch(
                block = CatSmileUnbindAction(catSmileServiceHelper, serviceConnection)
            )
        }
    }

    companion object {
        private const val TAG = "CatSmileServiceHelper"
    }
}
