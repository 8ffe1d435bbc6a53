/*
 * Holds shared state for the CatSmile service: the service handle, connection signal, bound flag,
 * context and scope, all set from outside before use. Each public method wraps its arguments in an
 * action and passes it to runWithServiceConnected. That method launches on mainScope, waits up to
 * five seconds for the connection signal, and then invokes the action on the service. As a result,
 * calls made before connecting are delayed rather than dropped, unless the wait times out.
 */
package com.google.android.apps.magicportrait.service

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.android.apps.ai.icons.catsmile.aidl.ICatSmileService
import com.google.android.apps.magicportrait.shared.model.CatSmileCallbackEvent

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow

class CatSmileServiceHelper {
    var catSmileService: ICatSmileService? = null
    lateinit var catSmileCallbackEvent: Flow<CatSmileCallbackEvent>
    lateinit var mainScope: CoroutineScope
    var isFirstLaunch: Boolean = false
    lateinit var connectionSignal: CompletableDeferred<Unit>
    var isBound: Boolean = false
    lateinit var context: Context

    /**
     * Returns at once; failures inside the action, including failed transactions, are logged and
     * not rethrown.
     */
    fun runWithServiceConnected(block: suspend ICatSmileService.() -> Unit) {
        mainScope.launch {
            try {
                // Wait for the connection signal. If it are already completed,
                // this completes immediately.
                val isConnected = withTimeoutOrNull(CONNECTION_TIMEOUT_MILES) {
                    connectionSignal.await()
                }

                // Null means only a timeout, since await yields Unit once the signal completes.
                if (isConnected == null) {
                    Log.w(TAG, "Service connection timeout")
                    return@launch
                }

                // The service is null here if the connection delivered a null binder; the action
                // is then skipped silently.
                val service = catSmileService ?: return@launch
                // We use the elvis operator above to return if null, so we only call block if not null
                block(service)
            } catch (e: Exception) {
                Log.e(TAG, "Service call failed", e)
            }
        }
    }

    fun onImageSelected(assetId: Int, uri: Uri) = runWithServiceConnected(CatSmileImageSelectedAction(assetId, uri))

    fun onCatSmileTabSelected(selected: Boolean) = runWithServiceConnected(CatSmileTabSelectedAction(selected))

    fun onPrefabSelected(prefabId: String) = runWithServiceConnected(CatSmilePrefabSelectedAction(prefabId))

    fun onLifeCycleStateChanged(prefabId: String, state: Int) =
        runWithServiceConnected(CatSmileLifeCycleStateAction(prefabId, state))

    fun regenerateVideo(prefabId: String) = runWithServiceConnected(CatSmileRegenerateVideoAction(prefabId))

    fun cancelAllGeneration() = runWithServiceConnected(CatSmileCancelAllGenerationAction())

    companion object {
        private const val TAG = "CatSmileServiceHelper"
        // 5000 ms is the longest a call waits for the connection.
        private const val CONNECTION_TIMEOUT_MILES = 5000L
    }
}
