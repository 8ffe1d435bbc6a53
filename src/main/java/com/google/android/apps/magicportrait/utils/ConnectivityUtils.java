/*
 * Reports whether the Wi-Fi radio is enabled and the active network has transport type 1. context
 * and connectivityManager must be set before the call.
 */
package com.google.android.apps.magicportrait.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

public final class ConnectivityUtils {
    public ConnectivityManager connectivityManager;
    public Context context;

    public final boolean isWifiOnAndConnected() {
        // The service is looked up through the application context on every call, and getClass
        // throws if it is missing.
        Object systemService = this.context.getApplicationContext().getSystemService("wifi");
        systemService.getClass();
        boolean connected = false;
        // A disabled radio, no active network or absent capabilities each leave the result false.
        if (((WifiManager) systemService).isWifiEnabled()) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = activeNetwork == null ? null : connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                connected = networkCapabilities.hasTransport(1);
            }
        }
        return connected;
    }
}
