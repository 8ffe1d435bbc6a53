/*
 * Protobuf lite enum of three network policies numbered 0 to 2; getNumber returns the stored
 * number, so renaming a constant leaves its encoding unchanged.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public enum DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy implements Internal.EnumLite {
    DOWNLOAD_ONLY_ON_WIFI(0),
    DOWNLOAD_ON_ANY_NETWORK(1),
    DOWNLOAD_FIRST_ON_WIFI_THEN_ON_ANY_NETWORK(2);

    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy(int value) {
        this.value = value;
    }
}
