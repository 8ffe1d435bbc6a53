/*
 * Lists the network policies a download may follow, each tied to its wire number, and maps numbers
 * back to constants. The shared verifier with classId 6 calls forNumber and treats null as an
 * unknown value.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

public enum MetadataProto$DownloadConditions$DeviceNetworkPolicy implements Internal.EnumLite {
    DOWNLOAD_ONLY_ON_WIFI(0),
    DOWNLOAD_ON_ANY_NETWORK(1),
    DOWNLOAD_FIRST_ON_WIFI_THEN_ON_ANY_NETWORK(2);

    public final int value;

    MetadataProto$DownloadConditions$DeviceNetworkPolicy(int value) {
        this.value = value;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    public static MetadataProto$DownloadConditions$DeviceNetworkPolicy forNumber(int number) {
        switch (number) {
            case 0:
                return DOWNLOAD_ONLY_ON_WIFI;
            case 1:
                return DOWNLOAD_ON_ANY_NETWORK;
            case 2:
                return DOWNLOAD_FIRST_ON_WIFI_THEN_ON_ANY_NETWORK;
            default:
                // Any number outside 0 to 2 gives null rather than an exception; for example
                // forNumber(3) returns null.
                return null;
        }
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        // This verifier's isInRange calls forNumber here, so both accept the same numbers.
        return MetadataProto$FileStatus$FileStatusVerifier.DEVICE_NETWORK_POLICY_VERIFIER;
    }
}
