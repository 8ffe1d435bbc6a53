/*
 * Runs the two click actions of the cinematic editor's model download, chosen by classId. Both the
 * view model and the dialog state are lateinit, so they must be set before invoke is called.
 * Branch 0 is the confirm path: it restarts the download and closes the connectivity dialog. Any
 * other classId first checks for Wi-Fi, then either starts the download at once or opens the
 * dialog so the user can decide. Both paths share the interactor's single download job slot.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import androidx.compose.runtime.MutableState
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel
import kotlinx.coroutines.launch

class CinematicEditorLambda0(val classId: Byte): () -> Unit {
    lateinit var model: CinematicEditorViewModel
    lateinit var `$showConnectivityDialog`: MutableState<Boolean>

    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                val editorCinematicInteractor = model.interactor
                // Cancelling before reassigning keeps at most one download running from this slot;
                // without it the old job would keep running with nothing holding it.
                editorCinematicInteractor.downloadCinematicModelsJob?.cancel()
                editorCinematicInteractor.downloadCinematicModelsJob =
                    editorCinematicInteractor.scope.launch(
                        block = { editorCinematicInteractor.sendDownloadCinematicModelsRequest() }
                    )
                `$showConnectivityDialog`.value = false
            }
            else -> {
                // Download right away only on an active Wi-Fi connection; otherwise ask the user first.
                val editorCinematicInteractor = model.interactor
                val connectivityUtils = editorCinematicInteractor.connectivityUtils
                val wifiManager = connectivityUtils.context.applicationContext
                    .getSystemService("wifi") as WifiManager
                var onWifi = false
                // An enabled Wi-Fi radio is not enough: with Wi-Fi on but the active network on
                // mobile data, the capabilities lack TRANSPORT_WIFI, onWifi stays false and the
                // dialog is shown.
                if (wifiManager.isWifiEnabled) {
                    val activeNetwork = connectivityUtils.connectivityManager.activeNetwork
                    // No active network, or no capabilities for it, leaves onWifi false.
                    val capabilities = if (activeNetwork == null) {
                        null
                    } else {
                        connectivityUtils.connectivityManager.getNetworkCapabilities(activeNetwork)
                    }
                    if (capabilities != null) {
                        onWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    }
                }
                if (onWifi) {
                    editorCinematicInteractor.downloadCinematicModelsJob?.cancel()
                    editorCinematicInteractor.downloadCinematicModelsJob =
                        editorCinematicInteractor.scope.launch(
                            block = { editorCinematicInteractor.sendDownloadCinematicModelsRequest() }
                        )
                } else {
                    `$showConnectivityDialog`.value = true
                }
            }
        }
    }
}
